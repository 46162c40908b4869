/*
 * Marker subtype of Factory that adds no methods of its own.
 */
package collection;

public interface Provider extends Factory {
}
