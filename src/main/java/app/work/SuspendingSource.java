/*
 * Marker interface: it adds a type parameter over a pooled connection and declares no members.
 */
package app.work;

public interface SuspendingSource<T> extends androidx.room.PooledConnection {
}
