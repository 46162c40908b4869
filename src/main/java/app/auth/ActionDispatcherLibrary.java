/*
 * Runs two background jobs over the same three constructor fields. execute() loads a batch of
 * transport events for one message through the worker's event store. get() trims a
 * least-recently-used cache: it measures the cache, picks a sequence-number cutoff, removes
 * targets and then orphaned documents against that cutoff, and logs how long each phase took. The
 * two methods cast sourceOrEntry and payload to different types, so a caller must pair the objects
 * it passes with the method it will call.
 */
package app.auth;

import android.util.SparseArray;
import app.messages.TransportMessage;
import app.persistence.GarbageCollector;
import app.persistence.LruPersistence;
import app.persistence.SequenceCollector;
import app.persistence.SequenceVisitor;
import app.persistence.TargetRecord;
import app.persistence.ValueHolder;
import app.sync.TaskRunner;
import app.text.TextBuilder;
import app.util.Log;
import app.util.Supplier;
import app.view.FileNames;
import app.work.MultiTaskAdapter;
import java.util.Locale;

/**
 * The library branches of ActionDispatcher (R8-merged into it), kept apart here verbatim: execute()
 * is datatransport's Uploader lambda (eventStore.loadBatch) and get() Firestore's
 * LruGarbageCollector.collect. Their types stand nowhere served, so this file stays out of the
 * build, and ActionDispatcher no longer implements TaskRunner.Task or Supplier.
 */
public final class ActionDispatcherLibrary implements TaskRunner.Task, Supplier {
    public final int target;
    /**
     * Holds a WorkerTask for execute() and a ValueHolder, whose targets feed target removal, for
     * get().
     */
    public final Object sourceOrEntry;
    /**
     * Holds a TransportMessage for execute() and the GarbageCollector that supplies params and
     * persistence for get().
     */
    public final Object payload;

    public ActionDispatcherLibrary(int target, Object source, Object entry) {
        this.target = target;
        this.sourceOrEntry = source;
        this.payload = entry;
    }

    @Override
    public final Object execute() {
        WorkerTask scheduler = (WorkerTask) sourceOrEntry;
        return scheduler.eventStore.loadBatch((TransportMessage) payload);
    }

    @Override
    public final Object get() {
        SparseArray<TargetRecord> targetData = ((ValueHolder) sourceOrEntry).targets;
        GarbageCollector gcScheduler = (GarbageCollector) payload;
        GarbageCollector.Params params = gcScheduler.params;
        Object persistence = gcScheduler.persistence;
        long byteSize = ((LruPersistence) persistence).byteSize();
        GarbageCollector.Result gcResult;
        // Collection only runs once the cache reaches 100 MiB
        if (byteSize < 104857600L) {
            Log.log("LruGarbageCollector",
                    "Garbage collection skipped; Cache size " + byteSize + " is lower than threshold 104857600");
            gcResult = new GarbageCollector.Result();
        } else {
            long collectingStartTimeMs = System.currentTimeMillis();
            // Ten percent of the sequence count, truncated. For 12,345 sequences this is
            // (int)(0.1f * 12345) = 1234, which the cap below lowers to 1000. Fewer than 10
            // sequences give 0.
            int sequenceNumbersToCollect = (int) (10 / 100.0F * ((LruPersistence) persistence).getSequenceCount());
            if (sequenceNumbersToCollect > 1000) {
                Log.log("LruGarbageCollector", MultiTaskAdapter.appendInt(sequenceNumbersToCollect,
                        "Capping sequence numbers to collect down to the maximum of 1000 from "));
                sequenceNumbersToCollect = 1000;
            }
            long calculationStartTimeMs = System.currentTimeMillis();
            long upperLimit;
            // With nothing to collect, no scan runs and -1 is handed to both removal calls as the
            // cutoff.
            if (sequenceNumbersToCollect == 0) {
                upperLimit = -1L;
            } else {
                // The heap is sized to the number to collect, and both scans are given that same
                // heap. The value at its head afterwards becomes the cutoff sequence number.
                GarbageCollector.SequenceHeap sequenceHeap = new GarbageCollector.SequenceHeap(sequenceNumbersToCollect);
                ((LruPersistence) persistence).scanAscending(new SequenceVisitor(sequenceHeap, 0));
                ((LruPersistence) persistence).scanDescending(new SequenceCollector(sequenceHeap, 0));
                upperLimit = sequenceHeap.heap.peek().longValue();
            }
            // These timestamps bound the phases whose durations the log reports. Each one is taken
            // right after the step it closes.
            long countingStartTimeMs = System.currentTimeMillis();
            int removeTargets = ((LruPersistence) persistence).removeTargets(upperLimit, targetData);
            long removalStartTimeMs = System.currentTimeMillis();
            // Runs after target removal, using the same cutoff.
            int removeOrphanedDocuments = ((LruPersistence) persistence).removeOrphanedDocuments(upperLimit);
            long documentRemovalStartTimeMs = System.currentTimeMillis();
            // The multi-line message is built only when logging is enabled, so its string work is
            // skipped otherwise.
            if (Log.isLoggable()) {
                StringBuilder stringBuilder = FileNames.wrap(TextBuilder.append(
                        new StringBuilder("LRU Garbage Collection:\n\tCounted targets in "),
                        calculationStartTimeMs - collectingStartTimeMs, "ms\n"));
                Locale locale = Locale.ROOT;
                Log.log("LruGarbageCollector",
                        FileNames.wrap(FileNames.wrap(FileNames.wrap(stringBuilder.append("\tDetermined least recently used "
                        + sequenceNumbersToCollect + " sequence numbers in "
                        + (countingStartTimeMs - calculationStartTimeMs) + "ms\n").toString())
                        .append("\tRemoved " + removeTargets + " targets in "
                        + (removalStartTimeMs - countingStartTimeMs) + "ms\n").toString())
                        .append("\tRemoved " + removeOrphanedDocuments + " documents in "
                        + (documentRemovalStartTimeMs - removalStartTimeMs) + "ms\n").toString())
                        .append("Total Duration: " + (documentRemovalStartTimeMs - collectingStartTimeMs) + "ms")
                        .toString());
            }
            // Both branches return a fresh Result; the removal counts reach only the log.
            gcResult = new GarbageCollector.Result();
        }
        return gcResult;
    }
}
