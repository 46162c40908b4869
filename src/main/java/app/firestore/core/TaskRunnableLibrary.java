/*
 * Runs one of several jobs chosen by kind: reacting to a changed signed-in user in the sync
 * engine, saving a stream token, handling a closed stream, showing a billing error, showing a
 * span, providing a value once, running a Runnable or Callable whose outcome goes to a result
 * handler, or clearing a settings flag. The credential branch is the longest. It cancels the tasks
 * waiting on pending writes, switches the local store to the new user and emits the documents that
 * either user's batches touched. The fields are fixed at construction, and run casts them to the
 * types each kind expects.
 */
package app.firestore.core;

import android.text.SpannableStringBuilder;

import app.auth.AuthUser;
import app.callback.ResultCallbacks;
import app.callback.ValueProvider;
import app.cards.CardDetailPresenter;
import app.cards.CardEditPresenter;
import app.components.OptionalProvider;
import app.concurrent.CompletableTask;
import app.norsaren.DeckJsonPresenter;
import app.futures.ResultHandler;
import app.jobs.IndexedJob;
import app.local.LocalDataStore;
import app.model.SortableRecord;
import app.mutation.PendingBatch;
import app.mutation.PendingWrite;
import app.persistence.TransactionRunner;
import app.remote.StreamState;
import app.rpc.StreamStatus;
import app.settings.SettingsStore;
import app.sorted.SortedKeySet;
import app.support.LogUtil;
import app.tasks.IndexedRunnable;
import app.text.SpanPresenter;
import app.util.CommonUtils;
import com.android.billingclient.api.BillingResult;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.screens.subscription.SubscriptionViewModel;
import com.zalvefen.android.utils.collection.CollectionPresenter;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The library branches of TaskRunnable (R8-merged into it) that cannot compile against the served
 * libraries or whose types stand nowhere, kept apart here verbatim; this file stays out of the build.
 * Kinds 5 (SubscriptionViewModel), 6 (SpanPresenter) and the default (SettingsStore) are app kinds whose
 * types stand nowhere in the tree.
 */
public final class TaskRunnableLibrary implements Runnable {
    /**
     * Picks the branch of run. Kinds 0, 1, 2, 5, 6, 10, 11 and 12 have their own branch, and all
     * others clear a settings flag.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnableLibrary(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                SyncEngine syncEngine = (SyncEngine) target;
                // Fails before any work if the coordinator is not set yet, so a credential change
                // that arrives early throws instead of touching the stores.
                CommonUtils.checkState(syncEngine.coordinator != null, "SyncEngine not yet initialized");
                Object[] logArgs = new Object[1];
                AuthUser user = (AuthUser) argument;
                logArgs[0] = user.uid;
                LogUtil.debug("FirestoreClient", "Credential changed. Current user: %s", logArgs);
                SyncCoordinator coordinator = syncEngine.coordinator;
                // The comparison must come before the assignment. If the two were swapped, the new
                // user would always equal itself and no cleanup would run.
                boolean sameUser = coordinator.currentUser.equals(user);
                coordinator.currentUser = user;
                if (!sameUser) {
                    // Each task waiting on pending writes fails with CANCELLED. The map is then
                    // cleared so that none of them is completed later for the old user.
                    HashMap pendingWrites = coordinator.pendingWriteTasks;
                    Iterator entries = pendingWrites.entrySet().iterator();
                    while (entries.hasNext()) {
                        for (TaskCompletionSource source : (List<TaskCompletionSource>) ((Map.Entry) entries.next())
                                .getValue()) {
                            source.setException(new FirebaseFirestoreException("'waitForPendingWrites' task is cancelled due to User change.",
                                    FirebaseFirestoreException.Code.CANCELLED));
                        }
                    }
                    pendingWrites.clear();
                    LocalDataStore localStore = coordinator.localStore;
                    // The old user's batches are read before initializeForUser switches the
                    // mutation queue, because afterwards only the new user's batches are visible.
                    List<PendingBatch> oldBatches = localStore.mutationQueue.getAllBatches();
                    localStore.initializeForUser(user);
                    IndexedRunnable startIndexManager = new IndexedRunnable(localStore, 2);
                    TransactionRunner persistence = localStore.persistence;
                    // Both transactions run after the store is set to the new user, the index
                    // manager first and then the mutation queue, before the new batches are read.
                    persistence.runTransaction("Start IndexManager", startIndexManager);
                    persistence.runTransaction("Start MutationQueue", new IndexedJob(localStore, 1));
                    List<PendingBatch> newBatches = localStore.mutationQueue.getAllBatches();
                    // Starts from the shared empty set. Because insert returns a set, the result
                    // is reassigned each time. A key written by both users, say k1 in an old batch
                    // and again in a new one, appears only once.
                    SortedKeySet changedKeys = SortableRecord.EMPTY_SET;
                    // Collect the keys touched by batches of both the old and the new user
                    for (Iterator batchLists = Arrays.asList(new List[]{oldBatches, newBatches}).iterator(); batchLists.hasNext();) {
                        List batches = (List) batchLists.next();
                        Iterator batchIterator = batches.iterator();
                        while (batchIterator.hasNext()) {
                            for (PendingWrite write : ((PendingBatch) batchIterator.next()).writes) {
                                changedKeys = changedKeys.insert(write.key);
                            }
                        }
                    }
                    // Emits the current documents for every changed key, passing null as the
                    // second argument.
                    coordinator.emitChanges(localStore.documentsView.getDocuments(changedKeys), null);
                }
                // This check runs whether or not the user changed.
                com.google.firebase.firestore.remote.h remoteStore = coordinator.remoteStore;
                if (remoteStore.f) {
                    LogUtil.debug("RemoteStore", "Restarting streams for new credential.");
                    remoteStore.d();
                }
                return;
            case 1:
                ((LocalDataStore) target).mutationQueue.setLastStreamToken((com.google.protobuf.h) argument);
                return;
            case 2:
                com.google.firebase.firestore.remote.a_2.c_2 closeHandler = (com.google.firebase.firestore.remote.a_2.c_2) target;
                StreamStatus status = (StreamStatus) argument;
                // An OK status is logged at debug level and any other status as a warning. The %x
                // prints the stream's identity hash in hex, so 31 shows as 1f.
                if (status.isOk()) {
                    LogUtil.debug(closeHandler.this$0.getClass().getSimpleName(), "(%x) Stream closed.", Integer.valueOf(System.identityHashCode(closeHandler.this$0)));
                } else {
                    LogUtil.warn(closeHandler.this$0.getClass().getSimpleName(), "(%x) Stream closed with status: %s.", Integer.valueOf(System.identityHashCode(closeHandler.this$0)), status);
                }
                com.google.firebase.firestore.remote.a_2 stream = closeHandler.this$0;
                // The state check on stream.d() must pass before StreamState.Error and the status
                // are passed to stream.a.
                CommonUtils.checkState(stream.d(), "Can't handle server close on non-started stream!");
                stream.a(StreamState.Error, status);
                return;
            case 5:
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) target;
                BillingResult result = (BillingResult) argument;
                // A response code of 3 with debug message "x" yields "billing-response-not-ok
                // 3:x".
                subscriptionViewModel.showError("billing-response-not-ok " + result.getResponseCode() + ":" + result.getDebugMessage());
                return;
            case 6:
                SpanPresenter spanPresenter = (SpanPresenter) target;
                spanPresenter.view.showSpannable(spanPresenter.anchor, (SpannableStringBuilder) argument);
                return;
            case 10:
                OptionalProvider optionalProvider = (OptionalProvider) target;
                ValueProvider provider = (ValueProvider) argument;
                // Only the first provide is allowed: once delegate has left EMPTY, a second call
                // throws.
                if (optionalProvider.delegate != OptionalProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ResultCallbacks.ResultListener handler;
                // Under the lock, the handler is taken and cleared and the delegate is set. The
                // handler is then called outside the lock, with the provider itself rather than
                // its value.
                synchronized (optionalProvider) {
                    handler = optionalProvider.handler;
                    optionalProvider.handler = null;
                    optionalProvider.delegate = provider;
                }
                handler.onResult(provider);
                return;
            case 11:
                // Unlike kind 12, this branch rethrows the exception after failing the controller,
                // so the caller sees it too.
                try {
                    ((Runnable) target).run();
                    return;
                } catch (Exception e) {
                    ((ResultHandler) argument).controller.fail(e);
                    throw e;
                }
            case 12:
                // The callable's return value completes the task. Any exception fails the task
                // instead and is not rethrown.
                CompletableTask task = ((ResultHandler) argument).controller;
                try {
                    task.complete(((Callable) target).call());
                    return;
                } catch (Exception e) {
                    task.fail(e);
                    return;
                }
            default:
                // Every kind without a case, 3, 4, 7, 8 and 9 among them, sets the flag named by
                // the argument to false.
                SettingsStore settingsStore = (SettingsStore) target;
                String key = (String) argument;
                settingsStore.setFlag(key, Boolean.FALSE);
                return;
        }
    }

    /**
     * Builds a kind 7 instance with the presenter as target and the message as argument. The card
     * is not stored, and run sends kind 7 to the default branch.
     */
    public TaskRunnableLibrary(CardEditPresenter presenter, Card card, String message) {
        this.kind = 7;
        this.target = presenter;
        this.argument = message;
    }
}
