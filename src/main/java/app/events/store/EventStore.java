/*
 * Declares a closeable store that persists events per transport context and loads them in batches.
 * It records whether sending succeeded or failed, tracks the next allowed call time per context,
 * and reports whether events are still pending.
 */
package app.events.store;

import java.io.Closeable;

import transport.Event;
import transport.StudyViewBase;
import transport.TransportMessage;

public interface EventStore extends Closeable {

  PersistedEvent persist(TransportMessage transportContext, Event event);

  Iterable<StudyViewBase> getTransportContexts();

  Iterable loadBatch(TransportMessage transportContext);

  void recordSuccess(Iterable<PersistedEventBase> events);

  void recordFailure(Iterable<PersistedEventBase> events);

  void recordNextCallTime(long nextCallTimeMs, TransportMessage transportContext);

  boolean hasPendingEvents(TransportMessage transportContext);

  int cleanUp();

  long getNextCallTime(StudyViewBase transportContext);

}
