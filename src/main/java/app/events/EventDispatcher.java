/*
 * Accepts transport messages for sending and hands each one to its executor as a ScheduleTask, so
 * send returns without waiting. That task uses the registry, store, scheduler and sync guard held
 * here. The outcome is reported only through the callback.
 */
package app.events;

import app.auth.EventScheduler;
import app.events.store.EventStore;
import backends.BackendRegistry;
import callbacks.CompletionListener;
import sync.SyncGuard;
import transport.Event;
import transport.TransportMessage;
import transport.TransportRuntime;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventDispatcher implements EventSender {

    /**
     * Named after TransportRuntime, so ScheduleTask's warnings appear under that class's name.
     */
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final EventScheduler transportContext;
    public final EventStore eventStore;
    public final SyncGuard eventSynchronizer;

    public EventDispatcher(Executor executor, BackendRegistry backendRegistry, EventScheduler transportContext,
                            EventStore eventStore, SyncGuard eventSynchronizer) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.transportContext = transportContext;
        this.eventStore = eventStore;
        this.eventSynchronizer = eventSynchronizer;
    }

    @Override
    public void send(TransportMessage event, Event context, CompletionListener callback) {
        var task = new ScheduleTask(this, event, callback, context);
        executor.execute(task);
    }
}
