/*
 * Runs one dispatch on the executor thread. It looks up the backend named in the message, lets
 * that backend prepare the event context, then stores and schedules the message through a
 * PersistTask under the sync guard. The callback gets null on success, an IllegalArgumentException
 * for an unregistered backend, or the caught exception.
 */
package app.events;

import backends.Backend;
import callbacks.CompletionListener;
import transport.Event;
import transport.TransportMessage;

import java.util.logging.Logger;

public final class ScheduleTask implements Runnable {
    public final EventDispatcher scheduler;
    public final TransportMessage event;
    public final CompletionListener callback;
    public final Event eventContext;

    public ScheduleTask(EventDispatcher scheduler, TransportMessage event, CompletionListener callback, Event eventContext) {
        this.scheduler = scheduler;
        this.event = event;
        this.callback = callback;
        this.eventContext = eventContext;
    }

    @Override
    public void run() {
        Backend backend;
        Event context;
        EventDispatcher dispatcher = this.scheduler;
        TransportMessage msg = this.event;
        String backendName = msg.backendName;
        CompletionListener completionListener = this.callback;
        Event eventContext = this.eventContext;
        Logger logger = EventDispatcher.logger;
        try {
            backend = dispatcher.backendRegistry.get(backendName);
            // An unknown backend name is reported as a failure instead of being thrown, and
            // nothing is stored.
            if (backend == null) {
                String message = "Transport backend '" + backendName + "' is not registered";
                logger.warning(message);
                completionListener.onComplete(new IllegalArgumentException(message));
            } else {
                context = backend.prepare(eventContext);
                dispatcher.eventSynchronizer.runGuarded(new PersistTask(dispatcher, msg, context));
                // Called only after runGuarded returns, so success means the message was stored
                // and scheduled.
                completionListener.onComplete(null);
            }
        }
        catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            completionListener.onComplete(e);
        }
    }
}
