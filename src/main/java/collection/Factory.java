package collection;

/**
 * Marker subtype of Supplier with no methods of its own.
 */
public interface Factory extends Supplier {
}
