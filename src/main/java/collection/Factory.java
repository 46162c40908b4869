package collection;

/**
 * Marker subtype of javax.inject.Provider with no methods of its own.
 */
public interface Factory extends javax.inject.Provider {
}
