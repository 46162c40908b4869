/*
 * An immutable value holding the event store's limits: storage cap, batch size, critical-section
 * timeout, clean-up age and blob size per row. Equality and hashing cover all five fields.
 */
package app.events.store;

public final class EventStoreConfig extends EventStoreConfigBase {
  public final long maxStorageSizeInBytes;
  public final int loadBatchSize;
  public final int criticalSectionEnterTimeoutMs;
  public final long eventCleanUpAge;
  public final int maxBlobByteSizePerRow;

  /**
   * The parameter order differs from the field order: the three ints come first, then the two
   * longs. Three int arguments in a row are easy to swap at a call site without any compile error.
   */
  public EventStoreConfig(
      int loadBatchSize,
      int criticalSectionEnterTimeoutMs,
      int maxBlobByteSizePerRow,
      long maxStorageSizeInBytes,
      long eventCleanUpAge) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public final long getMaxStorageSizeInBytes() {
    return maxStorageSizeInBytes;
  }

  @Override
  public final int getLoadBatchSize() {
    return loadBatchSize;
  }

  @Override
  public final int getCriticalSectionEnterTimeoutMs() {
    return criticalSectionEnterTimeoutMs;
  }

  @Override
  public final long getEventCleanUpAge() {
    return eventCleanUpAge;
  }

  @Override
  public final int getMaxBlobByteSizePerRow() {
    return maxBlobByteSizePerRow;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // equals accepts any EventStoreConfigBase and compares through its getters. Another subclass
    // holding the same five values therefore counts as equal.
    if (o instanceof EventStoreConfigBase) {
      EventStoreConfigBase that = (EventStoreConfigBase) o;
      return (this.maxStorageSizeInBytes == that.getMaxStorageSizeInBytes())
          && (this.loadBatchSize == that.getLoadBatchSize())
          && (this.criticalSectionEnterTimeoutMs == that.getCriticalSectionEnterTimeoutMs())
          && (this.eventCleanUpAge == that.getEventCleanUpAge())
          && (this.maxBlobByteSizePerRow == that.getMaxBlobByteSizePerRow());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    // Multiplying by 1000003 before each XOR makes a field's position affect the hash, so swapping
    // two values usually changes it.
    h$ *= 1000003;
    // A long is folded into 32 bits by XORing its high and low halves. For example, 0x100000001
    // has high part 1 and low part 1, so it folds to 0.
    h$ ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
    h$ *= 1000003;
    h$ ^= loadBatchSize;
    h$ *= 1000003;
    h$ ^= criticalSectionEnterTimeoutMs;
    h$ *= 1000003;
    h$ ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
    h$ *= 1000003;
    h$ ^= maxBlobByteSizePerRow;
    return h$;
  }

  @Override
  public final String toString() {
    StringBuilder sb =
        new StringBuilder("EventStoreConfig{")
            .append("maxStorageSizeInBytes=")
            .append(maxStorageSizeInBytes)
            .append(", ")
            .append("loadBatchSize=")
            .append(loadBatchSize)
            .append(", ")
            .append("criticalSectionEnterTimeoutMs=")
            .append(criticalSectionEnterTimeoutMs)
            .append(", ")
            .append("eventCleanUpAge=")
            .append(eventCleanUpAge)
            .append(", ")
            .append("maxBlobByteSizePerRow=")
            .append(maxBlobByteSizePerRow)
            .append("}");
    return sb.toString();
  }
}
