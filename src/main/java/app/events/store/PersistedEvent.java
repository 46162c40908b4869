/*
 * An immutable value that pairs a stored event's id with its transport context and its event.
 * Nulls are rejected at construction, and equality covers all three fields.
 */
package app.events.store;

import transport.Event;
import transport.StudyViewBase;

public final class PersistedEvent extends PersistedEventBase {
  public final long id;
  public final StudyViewBase transportContext;
  public final Event event;

  public PersistedEvent(long id, StudyViewBase transportContext, Event event) {
    this.id = id;
    // The null checks run in field order, so a call with both arguments null reports
    // transportContext first.
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    this.transportContext = transportContext;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
  }

  @Override
  public final long getId() {
    return id;
  }

  @Override
  public final StudyViewBase getTransportContext() {
    return transportContext;
  }

  @Override
  public final Event getEvent() {
    return event;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the PersistedEventBase getters, so any subclass with an equal id, context
    // and event counts as equal. transportContext and event are used here without null checks
    // because the constructor forbids null.
    if (o instanceof PersistedEventBase) {
      PersistedEventBase that = (PersistedEventBase) o;
      return (this.id == that.getId())
          && (this.transportContext.equals(that.getTransportContext()))
          && (this.event.equals(that.getEvent()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((id >>> 32) ^ id);
    h$ *= 1000003;
    h$ ^= transportContext.hashCode();
    h$ *= 1000003;
    h$ ^= event.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "PersistedEvent{"
        + "id="
        + id
        + ", "
        + "transportContext="
        + transportContext
        + ", "
        + "event="
        + event
        + "}";
  }
}
