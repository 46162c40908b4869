/*
 * Runs one of several unrelated actions on a single target, with the kind fixed at construction
 * choosing the branch of run that casts the target and acts on it. Each instance holds only the
 * target and the kind, so the caller must pair every kind with a target of the type that branch
 * casts to; a mismatch shows up only when run executes, as a ClassCastException. The branches
 * release timed-out service requests, sync a proxy-retention setting, update dropdown and toolbar
 * state, persist crash-report keys, start a live-data refresh and notify update subscribers.
 */
package app.work;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

// Runs the action selected by kind on the target object.
/**
 * The library branches of DispatchRunnable (R8-merged into it) that cannot compile against the served
 * libraries or whose types stand nowhere, kept apart here verbatim; this file stays out of the build.
 */
public final class DispatchRunnableLibrary implements Runnable {
    /**
     * Its required type depends on kind: for example, kind 3 needs a Toolbar and kind 1 a
     * crash-report keys holder.
     */
    public final Object target;
    /**
     * Kinds 0, 1, 3, 4, 6, 7 and 8 have their own cases; every other value, 2 and 5 included,
     * reaches the default branch that notifies update subscribers.
     */
    public final int kind;

    public DispatchRunnableLibrary(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int n;
        switch (this.kind) {
            // Completes the request's task with null so that whatever waits on it is released even
            // though the service never finished; trySetResult leaves a task that is already
            // complete unchanged instead of throwing.
            case 8: {
                messaging.ServiceBinder.BindRequest request = (messaging.ServiceBinder.BindRequest) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                request.completion.trySetResult(null);
                break;
            }
            case 7: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                Context context = firebaseMessaging.c;
                messaging.ProxyInitializer.initialize(context);
                boolean retain = firebaseMessaging.f();
                // On API level 29 and above, a message goes out only when no proxy_retention value
                // is stored yet or the stored one differs from the current one, so repeated runs
                // with an unchanged setting send nothing.
                if (Build.VERSION.SDK_INT >= 29) {
                    SharedPreferences sharedPreferences = messaging.MessagingPreferences.get(context);
                    if (!sharedPreferences.contains("proxy_retention") || sharedPreferences.getBoolean("proxy_retention", false) != retain) {
                        Task task;
                        cloudmessaging.RpcClient rpcClient = firebaseMessaging.d.rpc;
                        // Below version code 241100000 the task fails at once with IOException
                        // SERVICE_NOT_AVAILABLE, so the success listener is never called.
                        if (rpcClient.metadata.versionCode() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", retain);
                            cloudmessaging.MessengerIpc ipc = cloudmessaging.MessengerIpc.getInstance(rpcClient.context);
                            // The id is read and then incremented under the ipc's monitor, so two
                            // concurrent senders never get the same id; the first request gets the
                            // counter's starting value.
                            synchronized (ipc) {
                                n = ipc.nextId++;
                            }
                            task = ipc.send(new cloudmessaging.OneWayRequest(n, 4, bundle));
                        } else {
                            task = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        task.addOnSuccessListener(new executors.InlineExecutor(), new messaging.ProxyRetentionListener(context, retain));
                    }
                }
                // This call is separate from the retention sync: e() runs whenever f() is true,
                // whatever the API level and whether or not a message was sent.
                if (firebaseMessaging.f()) {
                    firebaseMessaging.e();
                }
                break;
            }
            case 6: {
                ((jobs.DeferredAction) this.target).perform();
                break;
            }
            case 4: {
                com.google.android.material.textfield.i_2 dropdown = (com.google.android.material.textfield.i_2) this.target;
                // The popup's current visibility is passed to t and also stored in m, so m matches
                // what was shown when this ran.
                boolean popupShowing = dropdown.h.isPopupShowing();
                dropdown.t(popupShowing);
                dropdown.m = popupShowing;
                break;
            }
            case 3: {
                Toolbar toolbar = (Toolbar) this.target;
                // With no F2, or an F2 whose b is null, there is no expanded item and nothing
                // happens.
                androidx.appcompat.view.menu.h expandedItem = toolbar.F2 == null ? null : toolbar.F2.b;
                if (expandedItem == null) break;
                expandedItem.collapseActionView();
                break;
            }
            case 1: {
                crashreport.MetadataStore.KeysHolder holder = (crashreport.MetadataStore.KeysHolder) this.target;
                AtomicReference<Runnable> queuedWriter = holder.queuedWriter;
                // Cleared first, so a key change made during the write can queue a new writer and
                // is not lost.
                queuedWriter.set(null);
                Map map = null;
                synchronized (holder) {
                    // The mark means there are unsaved changes; if it is clear, map stays null and
                    // nothing is written.
                    if (holder.map.isMarked()) {
                        crashreport.KeysMap keysMap = holder.map.getReference();
                        synchronized (keysMap) {
                            HashMap keys = keysMap.keys;
                            // The copy is taken under the keys map's lock and wrapped as
                            // unmodifiable, so the write below works on a fixed snapshot while
                            // other threads keep changing keys.
                            map = Collections.unmodifiableMap(new HashMap<>(keys));
                        }
                        AtomicMarkableReference<crashreport.KeysMap> reference = holder.map;
                        // Keeps the same map but clears the mark; any later change marks it again
                        // and triggers another write.
                        reference.set(reference.getReference(), false);
                    }
                }
                if (map == null) break;
                crashreport.MetadataStore store = holder.this$0;
                // The write runs outside both locks.
                store.writer.writeKeys(store.sessionId, map, holder.internal);
                break;
            }
            case 0: {
                androidx.room.h liveData = (androidx.room.h) this.target;
                boolean active = liveData.c > 0;
                // Launches only when this call flips o from false to true and at least one
                // observer is counted in c; compareAndSet is evaluated first, so o is set even
                // when c is zero.
                if (liveData.o.compareAndSet(false, true) && active) {
                    scopes.Scope scope = liveData.l.d();
                    RefreshLaunchBlock block = new RefreshLaunchBlock(liveData, null);
                    launching.Launcher.launchDefault(scope, liveData.r, null, block, 2);
                }
                return;
            }
            default: {
                // Iterates a read-only view of the listeners, so no subscriber can be removed
                // through this iterator; an empty set notifies nobody.
                Iterator iterator = Collections.unmodifiableSet((Set) ((app.updates.UpdatesPublisher) this.target).listeners).iterator();
                while (iterator.hasNext()) {
                    ((app.updates.UpdatesPublisher.Subscriber) iterator.next()).onUpdated();
                }
                break;
            }
        }
    }
}
