/*
 * Holds one mutable updateTime value as a public long field.
 */
package app.firestore.core;

public final class VersionHolder {
    public long updateTime;
}
