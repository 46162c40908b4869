/*
 * Unit of work run under the dispatcher's SyncGuard: it stores the message with its prepared event
 * record, then schedules the message through the EventScheduler.
 */
package app.events;

import sync.SyncGuard;
import transport.BaseEvent;
import transport.TransportMessage;

public final class PersistTask implements SyncGuard.Work {
    public final EventDispatcher scheduler;
    public final TransportMessage event;
    public final BaseEvent eventRecord;

    public PersistTask(EventDispatcher scheduler, TransportMessage event, BaseEvent eventRecord) {
        this.scheduler = scheduler;
        this.event = event;
        this.eventRecord = eventRecord;
    }

    @Override
    public final Object execute() {
        EventDispatcher eventDispatcher = this.scheduler;
        eventDispatcher.eventStore.persist(this.event, this.eventRecord);
        // Runs after persist, so an exception from persist skips scheduling.
        eventDispatcher.transportContext.schedule(this.event, 1);
        return null;
    }
}
