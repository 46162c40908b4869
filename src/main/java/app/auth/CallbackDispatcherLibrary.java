package app.auth;

import android.os.Trace;
import app.components.MessageHandler;
import app.components.TaskContext;
import app.components.TaskMessageRequest;
import app.messages.TransportMessage;
import app.metrics.DroppedEvent;
import app.sync.TaskRunner;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The library branches of CallbackDispatcher (R8-merged into it), kept apart here verbatim:
 * execute() kind 0 is datatransport's eventStore.hasPendingEvents and its default the dropped-event
 * metrics; handle() is Firebase's ComponentMonitor trace wrapper. Their types stand nowhere served,
 * so this file stays out of the build, and CallbackDispatcher no longer implements TaskRunner.Task
 * or MessageHandler.
 */
public final class CallbackDispatcherLibrary implements TaskRunner.Task, MessageHandler {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackDispatcherLibrary(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                return ((WorkerTask) this.target).eventStore.hasPendingEvents((TransportMessage) this.payload);
            default:
                WorkerTask scheduler = (WorkerTask) this.target;
                HashMap hashMap = (HashMap) this.payload;
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    DroppedEvent.Reason reason = DroppedEvent.Reason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    scheduler.failures.recordFailure(count, reason, key);
                }
                return null;
        }
    }

    @Override
    public final Object handle(TaskMessageRequest taskMessageRequest) {
        String sectionName = (String) this.target;
        TaskContext taskContext = (TaskContext) this.payload;
        try {
            Trace.beginSection(sectionName);
            return taskContext.handler.handle(taskMessageRequest);
        } finally {
            Trace.endSection();
        }
    }
}
