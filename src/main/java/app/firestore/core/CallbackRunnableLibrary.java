/*
 * Runs one of several unrelated jobs, chosen by kind, on a target with one argument: removing a
 * query observer and stopping the listen it no longer needs, dispatching a purchase callback,
 * running a task and then releasing a semaphore, reporting a missing store item, delivering a
 * state key, feeding a lazily filled set, running a task whose failure goes to a result handler,
 * or passing settings to a listener. The three fields are set once in the constructor and read
 * only by run. The switch in run casts target and argument to the types each kind expects, so a
 * wrong pairing fails with ClassCastException.
 */
package app.firestore.core;

import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.AnnotationBackup;
import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.MarketItemDao;
import com.zalvefen.android.utils.annotation.AnnotationExportPresenter;
import com.zalvefen.android.utils.collection.CollectionPresenter;
import com.android.billingclient.api.BillingResult;

import app.callback.ValueProvider;
import app.cards.CardDetailPresenter;
import app.components.LazySet;
import app.files.AppExecutors;
import app.files.FileType;
import app.flow.ResultSink;
import app.futures.ResultHandler;
import app.listeners.Listeners;
import timber.log.Timber;
import app.remote.MessageDispatcher;
import app.settings.SettingsListener;
import app.sources.SettingsSource;
import app.state.StateKey;
import app.store.StoreItemFragment;
import app.support.SemaphoreGuard;
import app.ui.UiTask;
import app.util.CommonUtils;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The library branches of CallbackRunnable (R8-merged into it) that cannot compile against the served
 * libraries or whose types stand nowhere, kept apart here verbatim; this file stays out of the build.
 * Kind 6 (app.store.StoreItemFragment) is an app kind that nothing constructs.
 */
public final class CallbackRunnableLibrary implements Runnable {
    /**
     * Selects the branch of run. Kinds 0, 1, 2, 6, 7, 11 and 12 have their own branch, and any
     * other value goes to the settings listener branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on, cast to the type that kind expects.
     */
    public final Object target;
    public final Object argument;

    public CallbackRunnableLibrary(int kind, Object target, Object argument) {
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
                ListenerRegistry registry = ((SyncEngine) target).listenerRegistry;
                QueryObserver observer = (QueryObserver) argument;
                // Starts as no action, so removing one of several observers while another still
                // needs watch only shortens the list.
                ListenerRegistry.RemovalAction action = ListenerRegistry.RemovalAction.NO_ACTION_REQUIRED;
                TargetQuery query = observer.query;
                // A query with no listener group returns at once and leaves the registry
                // untouched.
                ListenerRegistry.ListenerGroup group = (ListenerRegistry.ListenerGroup) registry.queries.get(query);
                if (group != null) {
                    ArrayList observers = group.observers;
                    observers.remove(observer);
                    if (!observers.isEmpty()) {
                        Iterator iterator = observers.iterator();
                        // Watch stays needed while any remaining observer requires it
                        while (true) {
                            if (iterator.hasNext()) {
                                QueryObserver other = (QueryObserver) iterator.next();
                                if (other.requiresWatch()) {
                                    break;
                                }
                            } else {
                                // Reached only when no remaining observer requires watch. The
                                // watch is dropped only if the removed observer had it; otherwise
                                // the action stays no action.
                                if (observer.requiresWatch()) {
                                    action = ListenerRegistry.RemovalAction.REQUIRE_WATCH_DISCONNECTION_ONLY;
                                }
                                break;
                            }
                        }
                    } else if (observer.requiresWatch()) {
                        // The last observer is gone, so the local listen ends too. Whether the
                        // watch connection is also dropped follows the removed observer's
                        // requiresWatch.
                        action = ListenerRegistry.RemovalAction.TERMINATE_LOCAL_LISTEN_AND_REQUIRE_WATCH_DISCONNECTION;
                    } else {
                        action = ListenerRegistry.RemovalAction.TERMINATE_LOCAL_LISTEN_ONLY;
                    }
                    // Branches on the enum position, not its name. Positions 0 and 1 drop the
                    // query from the registry and stop listening, passing true and false as the
                    // second argument. Position 2 works on the coordinator's per-target list, and
                    // any other position does nothing.
                    int ordinal = action.ordinal();
                    SyncCoordinator coordinator = registry.coordinator;
                    boolean found = true;
                    switch (ordinal) {
                        case 0:
                            registry.queries.remove(query);
                            coordinator.stopListening(observer.query, true);
                            break;
                        case 1:
                            registry.queries.remove(query);
                            coordinator.stopListening(observer.query, false);
                            break;
                        case 2:
                            // The query stays in registry.queries here; only the coordinator's
                            // per-target list loses it.
                            coordinator.checkCallback("stopListeningToRemoteStore");
                            TrackedQuery trackedQuery = (TrackedQuery) coordinator.trackedQueries.get(query);
                            if (trackedQuery == null) {
                                found = false;
                            }
                            // When no tracked query exists, the state check fails with this
                            // message before targetId is read.
                            CommonUtils.checkState(found, "Trying to stop listening to a query not found");
                            int targetId = trackedQuery.targetId;
                            List<TargetQuery> list = (List) coordinator.queriesByTarget.get(targetId);
                            list.remove(query);
                            // remoteStore.j is called with the target id only once the target's
                            // last query is removed. A target shared by two queries, for example,
                            // gets no call when the first one leaves.
                            if (list.isEmpty()) {
                                coordinator.remoteStore.j(targetId);
                                return;
                            }
                            return;
                    }
                    return;
                }
                return;
            case 1:
                MessageDispatcher dispatcher = (MessageDispatcher) target;
                Listeners.PurchaseCallback callback = (Listeners.PurchaseCallback) argument;
                dispatcher.dispatch(callback);
                return;
            case 2:
                SemaphoreGuard guard = (SemaphoreGuard) target;
                // Calling getClass makes a null guard throw before the runnable runs.
                guard.getClass();
                ((Runnable) argument).run();
                // The permit is released only after the runnable returns normally.
                guard.semaphore.release();
                return;
            case 6:
                StoreItemFragment storeItemFragment = (StoreItemFragment) target;
                String item = (String) argument;
                // For an item "deck1" the message reads "Purchase Error. Item Null - deck1".
                storeItemFragment.showError("Purchase Error. Item Null - " + item);
                return;
            case 7:
                // Kotlin's single Unit value goes along with the key, so the sink gets no payload
                // beyond the key itself.
                Unit unit = Unit.INSTANCE;
                ResultSink sink = (ResultSink) target;
                sink.deliver((StateKey) argument, unit);
                return;
            case 11:
                LazySet lazySet = (LazySet) target;
                ValueProvider provider = (ValueProvider) argument;
                // Locking the set keeps the null check and the add together. A provider that
                // arrives while values is still null is queued; once values exists, the provider's
                // value is read at once, inside the lock.
                synchronized (lazySet) {
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                return;
            case 12:
                // The exception goes to the handler's controller and is not rethrown, so the
                // caller sees the run end normally.
                try {
                    ((Runnable) target).run();
                    return;
                } catch (Exception e) {
                    ((ResultHandler) argument).controller.fail(e);
                    return;
                }
            default:
                // Every kind without its own case, such as 3, 4, 5 or 8, lands here and passes the
                // settings source to the listener.
                SettingsSource source = (SettingsSource) argument;
                ((SettingsListener) target).onSettings(source);
                return;
        }
    }
}
