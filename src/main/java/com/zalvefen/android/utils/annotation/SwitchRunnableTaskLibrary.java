/*
 * Runs one background job chosen by kind, with each case reading its inputs from target, payload
 * and extra by casting. Kind 1 sets up emoji2 loading on the given executor. Kind 2 hands an
 * intent to a service and then completes a TaskCompletionSource. Kind 5 submits a wrapped command
 * to a service's executor. Any other kind persists the payload throwable as a non-fatal
 * Crashlytics event for the open session.
 */
package com.zalvefen.android.utils.annotation;

import S3.r_2;
import app.norsaren.DeckExporter;
import market.MarketSubscriptions;
import app.files.AppExecutors;

import android.content.Intent;
import android.util.Log;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.zalvefen.android.databases.models.DeckDao;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.MarketItemDao;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import org.eu.thedoc.basemodule.common.BaseModel;

import u3.g_2$a;

import z3.E_2;
import z3.o_2;
import z3.t_2;
import z3.w_2;

// Runs one of several background jobs, chosen by kind.
// The library cases of SwitchRunnableTask (emoji2 font loading, Firebase Messaging's service
// intent, a wrapped executor task and Crashlytics' non-fatal event), kept apart from its app cases.
// Out of the build: their libraries' internals aren't public or aren't served.
public final class SwitchRunnableTaskLibrary implements Runnable {
    /**
     * Picks the case in run: 1, 2 and 5 have their own branches, and every other value, 0
     * included, takes the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * kind comes last in this constructor even though it is the first field.
     */
    public SwitchRunnableTaskLibrary(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                EmojiCompatInitializer.b_2 loader = (EmojiCompatInitializer.b_2) this.target;
                androidx.emoji2.text.c_2.h callback = (androidx.emoji2.text.c_2.h) this.payload;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                // The null check below throws inside this try, so a device with no font provider
                // also reaches callback.a and has its executor shut down.
                try {
                    androidx.emoji2.text.c_2.c_3 config = androidx.emoji2.text.a_2.a(loader.a);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.e_2.b_2 metadataLoader = (androidx.emoji2.text.e_2.b_2) config.a;
                    // The executor is stored in field f while holding the monitor of field d,
                    // before loading is started.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = executor;
                    }
                    config.a.a(new androidx.emoji2.text.d_2(callback, executor));
                } catch (Throwable e) {
                    callback.a(e);
                    executor.shutdown();
                }
                return;
            }
            case 2: {
                Intent intent = (Intent) this.payload;
                TaskCompletionSource completion = (TaskCompletionSource) this.extra;
                j4.h service = (j4.h) this.target;
                try {
                    service.c(intent);
                } finally {
                    completion.setResult(null);
                }
                return;
            }
            case 5: {
                u3.f_2 service = (u3.f_2) this.target;
                Object completer = (g_2$a) this.extra;
                Runnable command = (Runnable) this.payload;
                // The command is not run here. It is passed, with the completer, into an r_2 built
                // with first argument 12, which service.a then executes.
                r_2 wrapped = new r_2(12, command, completer);
                service.a.execute(wrapped);
                return;
            }
            default: {
                o_2 controller = ((t_2) this.target).g;
                Thread thread = Thread.currentThread();
                long currentTimeMillis = System.currentTimeMillis();
                w_2 handler = controller.n;
                // An event is written only when there is no handler n or its flag e reads false.
                if (handler == null || !handler.e.get()) {
                    // Integer division truncates, so for example 4,999 ms gives 4 seconds.
                    long timestampSeconds = currentTimeMillis / 1000L;
                    String sessionId = controller.e();
                    // Without a session id nothing is persisted: a warning is logged and the
                    // throwable is dropped.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics",
                                "Tried to write a non-fatal exception while no session was open.", null);
                    } else {
                        Map keys = (Map) this.extra;
                        B3.c_2 eventMetadata = new B3.c_2(sessionId, timestampSeconds, keys);
                        E_2 coordinator = controller.m;
                        String message = "Persisting non-fatal event for session ".concat(sessionId);
                        // Priority 2 is Log.VERBOSE, so this message appears only when verbose
                        // logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null);
                        }
                        coordinator.e((Throwable) this.payload, thread, "error", eventMetadata, false);
                    }
                }
                return;
            }
        }
    }
}
