/*
 * Immutable value holding an int event type and a long timestamp, with equals, hashCode and
 * toString over both fields; equals accepts any EventRecordBase that reports the same two values.
 */
package collection;

public final class EventRecord extends EventRecordBase {
    public final int eventType;
    public final long eventTimestamp;

    public EventRecord(int i, long j) {
        this.eventType = i;
        this.eventTimestamp = j;
    }

    @Override
    public final int getEventType() {
        return this.eventType;
    }

    @Override
    public final long getEventTimestamp() {
        return this.eventTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventRecordBase) {
            EventRecordBase other = (EventRecordBase) obj;
            if (this.eventType != other.getEventType() || this.eventTimestamp != other.getEventTimestamp()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.eventTimestamp;
        // The timestamp's high 32 bits are XORed into its low 32, and the result is XORed with the
        // type mixed through 1000003; e.g. timestamp 4294967297 has both halves equal to 1, so it
        // folds to 0 and only the type term remains.
        return ((int) (j ^ (j >>> 32))) ^ ((this.eventType ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EventRecord{eventType=");
        sb.append(this.eventType);
        sb.append(", eventTimestamp=");
        sb.append(this.eventTimestamp);
        sb.append("}");
        return sb.toString();
    }
}
