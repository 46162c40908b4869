/*
 * Abstract read-only event exposing an int type and a long timestamp.
 */
package collection;

public abstract class EventRecordBase {
    public abstract long getEventTimestamp();

    public abstract int getEventType();
}
