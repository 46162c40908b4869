/*
 * Runs one of several actions chosen by a kind fixed at construction, each of which casts a target
 * and an argument to the types that kind expects. Instances are Runnables handed to executors,
 * timers or job callbacks, and they keep no state beyond the three final fields. Branches run a
 * task under a given thread priority and StrictMode policy, dispatch events and intents, build a
 * date-format error message, reset a connectivity timer and requeue a channel, log selected stream
 * headers, finish a scheduled job and run a task with a guaranteed release.
 */
package app.work;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvefen.android.databases.models.MarketItem;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.norsaren.TagsLoader;
import app.market.MarketFragment;
import app.market.MarketView;
import org.eu.thedoc.basemodule.databases.models.dictionary.WordModel;

/**
 * The library branches of TaskRunnable (R8-merged into it) that cannot compile against the served
 * libraries or whose types stand nowhere, kept apart here verbatim; this file stays out of the build.
 * The app kinds 4 (app.market.MarketFragment) and 7 (app.store.StoreItemFragment) are back in
 * TaskRunnable; kind 4's two discarded reads stay here.
 */
public final class TaskRunnableLibrary implements Runnable {
    /**
     * Second input of the chosen branch; its type depends on kind, for example a ThreadConfig for
     * the default branch and an Intent for kind 8.
     */
    public final Object argument;
    public final Object target;
    /**
     * Kinds 0, 1, 2, 3, 4, 5, 8 and 12 have their own cases; any other value, including 13 from
     * the second constructor, runs the default thread-config branch.
     */
    public final int kind;

    public TaskRunnableLibrary(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12: {
                ((events.EventHandler) ((Map.Entry) this.target).getKey()).handle((events.Event) this.argument);
                break;
            }
            default: {
                threads.ThreadConfig config = (threads.ThreadConfig) this.argument;
                // Priority and policy are applied to the thread that runs this, before the target
                // runs, and they stay in effect on that thread after run returns; a null policy
                // leaves the thread's current policy unchanged.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy threadPolicy = config.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.target).run();
                break;
            }
            case 8: {
                ((messaging.IntentHandler) this.target).handle((Intent) this.argument);
                break;
            }
            case 5: {
                com.google.android.material.datepicker.d_2 validator = (com.google.android.material.datepicker.d_2) this.target;
                TextInputLayout textInputLayout = validator.a;
                Context context = textInputLayout.getContext();
                String errorTitle = context.getString(2131951849);
                String errorDetail = String.format(context.getString(2131951851), ((String) this.argument).replace(' ', '\u00a0'));
                String exampleTemplate = context.getString(2131951850);
                Date date = new Date(com.google.android.material.datepicker.E_2.f().getTimeInMillis());
                // The example date is formatted with the validator's own format, and its spaces
                // are replaced the same way, so the hint shows the layout that is expected.
                Object[] exampleArgs = new Object[]{validator.c.format(date).replace(' ', '\u00a0')};
                // The error becomes three lines: title, the detail quoting the input, and the
                // example built from the date above.
                textInputLayout.setError(errorTitle + "\n" + errorDetail + "\n" + String.format(exampleTemplate, exampleArgs));
                validator.a();
                break;
            }
            case 4: {
                MarketView marketView = ((MarketFragment) this.target).binding;
                Object defaultValue = GridLayoutManager.P;
                marketView.container.getContext();
                break;
            }
            case 3: {
                channels.ChannelProvider provider = (channels.ChannelProvider) this.target;
                logging.Logger.debug("GrpcCallProvider", "connectivityAttemptTimer elapsed. Resetting the channel.");
                // A pending timer is cancelled and set to null before the reset, so it cannot fire
                // again and the next attempt can install a fresh one.
                if (provider.connectivityTimer != null) {
                    logging.Logger.debug("GrpcCallProvider", "Clearing the connectivityAttemptTimer");
                    provider.connectivityTimer.cancel();
                    provider.connectivityTimer = null;
                }
                transport.Channels.Managed channel = (transport.Channels.Managed) this.argument;
                channels.ChannelTask task = new channels.ChannelTask(provider, channel, 1);
                // The reset is queued rather than run here, so it follows any work already in the
                // provider's queue.
                provider.queue.enqueue(task);
                break;
            }
            case 2: {
                com.google.firebase.firestore.remote.a_2.c_2 callback = (com.google.firebase.firestore.remote.a_2.c_2) this.target;
                // All of the header work below is skipped unless debug logging is on, so normal
                // runs pay nothing for it.
                if (logging.Logger.isDebugEnabled()) {
                    HashMap map = new HashMap<>();
                    rpc.Headers headers = (rpc.Headers) this.argument;
                    Set set;
                    if (headers.size == 0) {
                        set = Collections.emptySet();
                    } else {
                        int size = headers.size;
                        HashSet names = new HashSet<>(size);
                        for (int i = 0; i < headers.size; i++) {
                            byte[] bytes = headers.keyBytes(i);
                            // The String(byte[], int) constructor turns each byte into the char
                            // with that byte as its low half and the given high byte, here 0; for
                            // example byte 0x41 becomes 'A'.
                            names.add(new String(bytes, 0));
                        }
                        set = Collections.unmodifiableSet(names);
                    }
                    for (String name : (Set<String>) set) {
                        // Names are lower-cased with Locale.ENGLISH so that the result does not
                        // depend on the device locale, which can map 'I' to a dotless i; only
                        // names found in d_2.d are logged.
                        if (com.google.firebase.firestore.remote.d_2.d.contains(name.toLowerCase(Locale.ENGLISH))) {
                            rpc.Headers.AsciiMarshaller marshaller = rpc.Headers.ASCII_MARSHALLER;
                            BitSet validChars = rpc.Headers.KeyBase.VALID_CHARS;
                            map.put(name, (String) headers.get(new rpc.Headers.AsciiKey<>(name, marshaller)));
                        }
                    }
                    // Nothing is logged when no header matched; %x prints the stream's identity
                    // hash in hex, for example 305419896 becomes 12345678, to tell concurrent
                    // streams apart.
                    if (!map.isEmpty()) {
                        Object[] args = new Object[2];
                        com.google.firebase.firestore.remote.a_2 stream = callback.this$0;
                        String simpleName = stream.getClass().getSimpleName();
                        args[0] = System.identityHashCode(stream);
                        args[1] = map;
                        logging.Logger.debug(simpleName, "(%x) Stream received headers: %s", args);
                    }
                }
                break;
            }
            case 1: {
                int jobServiceField = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                break;
            }
            case 0: {
                Runnable runnable = (Runnable) this.target;
                Releaser releaser = (Releaser) this.argument;
                try {
                    runnable.run();
                }
                finally {
                    // The release happens even when the runnable throws, and the exception still
                    // propagates after it.
                    releaser.release();
                }
                break;
            }
        }
    }

    /**
     * Kind 13 has no case of its own, so it reaches the default branch, whose casts match this
     * constructor's ThreadConfig and Runnable.
     */
    public TaskRunnableLibrary(threads.ThreadConfig argument, Runnable target) {
        this.kind = 13;
        this.argument = argument;
        this.target = target;
    }
}
