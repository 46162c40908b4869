/*
 * Dispatches one of several small actions chosen by a kind given on each call, with target and
 * argument cast to the types that kind expects. Unlike a Runnable that stores its kind, run takes
 * all three inputs per call and keeps no state. Branches force an event send and release a latch,
 * hand work to executors, run tasks with a semaphore release or guard callback, complete tasks
 * from suppliers or controllers, register callbacks and report purchase errors.
 */
package app.work2;

import events.CrashEvent;
import app.firestore.core.CallbackRunnable;
import app.firestore.core.TaskRunnable;
import executors.UiExecutors;
import messaging.MessageDispatcher;
import sync.ReleaseGate;
import android.text.SpannableStringBuilder;
import android.util.Log;
import androidx.appcompat.app.k_2;
import callbacks.ActionCallback;
import callbacks.CallbackHolder;
import callbacks.Request;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.zalvefen.android.databases.models.MarketItem;
import java.util.concurrent.CountDownLatch;
import results.ResultHandler;
import transport.Priority;
import transport.Provider;
import runtime.TransportMessage;
import runtime.TransportImpl;
import runtime.TransportRuntime;
import logging.LogTags;
import app.market.MarketFragment;
import listeners.ListenerHolder;
import suppliers.ResultSupplier;
import spans.SpanPresenter;
import marketdata.MarketSubscriptions;
import futures.ResultController;

/**
 * The branches of DispatchRunnable that no app code constructs and that cannot compile yet
 * (datatransport, billing, tasks internals; kinds 6 and 8 name screens not in the build), kept apart
 * here verbatim with their kind numbers; this file stays out of the build.
 */
final class DispatchRunnableLibrary {
    /**
     * Kind 5 and any other unlisted kind fall to the default branch, which runs target as a
     * Runnable and reports the result through a ResultController.
     */
    public final void run(int kind, Object target, Object argument) {
        switch (kind) {
            case 0:
                {
                    EventSender sender = (EventSender) target;
                    // The discarded getClass call makes a null target throw NullPointerException
                    // before any work is done; later branches use the same idiom.
                    sender.getClass();
                    try {
                        Provider<CrashEvent> provider = sender.provider;
                        Priority priority = Priority.HIGHEST;
                        // Only a TransportImpl can have a message built and scheduled; any other
                        // provider gets a warning when WARN logging is enabled for the tag, and
                        // nothing is sent.
                        if (provider instanceof TransportImpl) {
                            TransportMessage message = ((TransportImpl) provider).context.newMessage(priority);
                            TransportRuntime.get().scheduler.schedule(message, 1);
                        } else {
                            String tag = LogTags.tagFor("ForcedSender");
                            if (Log.isLoggable(tag, 5)) {
                                Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", provider));
                            }
                        }
                    } catch (Exception e) {
                    }
                    ((CountDownLatch) argument).countDown();
                    return;
                }
            case 1:
                {
                    MessageDispatcher dispatcher = (MessageDispatcher) target;
                    dispatcher.getClass();
                    CallbackRunnable runnable = new CallbackRunnable(1, dispatcher, (ListenerHolder.PurchaseCallback) argument);
                    // The callback runs on the dispatcher's executor, not on the calling thread.
                    dispatcher.executor.execute(runnable);
                    return;
                }
            case 2:
                {
                    ReleaseGate gate = (ReleaseGate) target;
                    gate.getClass();
                    ((Runnable) argument).run();
                    // The permit is released only after run returns normally.
                    gate.semaphore.release();
                    return;
                }
            case 3:
                {
                    Runnable runnable = (Runnable) argument;
                    k_2.c_2 guard = (k_2.c_2) target;
                    guard.getClass();
                    try {
                        runnable.run();
                    } finally {
                        // In a finally block, so the guard's a() runs even when the runnable
                        // throws, and the exception then propagates.
                        guard.a();
                    }
                    return;
                }
            case 4:
                {
                    CallbackHolder holder = (CallbackHolder) target;
                    Request request = (Request) argument;
                    int x1 = CallbackHolder.x1;
                    ActionCallback callback = new ActionCallback(request, holder);
                    // The request and holder are wrapped together, so the registered callback can
                    // reach both when it fires.
                    holder.listener.register(callback);
                    return;
                }
            case 6:
                {
                    MarketFragment fragment = (MarketFragment) target;
                    fragment.getClass();
                    // The message is the fixed prefix followed by the result's b field.
                    fragment.onMessage("Purchase Error: " + ((com.android.billingclient.api.f_2) argument).b);
                    return;
                }
            case 7:
                {
                    TaskCompletionSource source = (TaskCompletionSource) argument;
                    ResultSupplier supplier = (ResultSupplier) target;
                    try {
                        // Any Exception from the supplier becomes the task's failure instead of
                        // escaping; Errors are not caught and propagate.
                        source.setResult(supplier.get());
                    } catch (Exception e) {
                        source.setException(e);
                    }
                    return;
                }
            case 8:
                {
                    SpanPresenter presenter = (SpanPresenter) target;
                    // Formatting happens on the calling thread; only the finished text is posted,
                    // as a kind 6 task, to the main-thread executor.
                    SpannableStringBuilder builder = presenter.formatter.format((String) argument);
                    TaskRunnable task = new TaskRunnable(6, presenter, builder);
                    ((UiExecutors.MainThreadExecutor) presenter.executor).execute(task);
                    return;
                }
            default:
                {
                    Runnable runnable = (Runnable) target;
                    ResultController controller = ((ResultHandler) argument).controller;
                    try {
                        runnable.run();
                        // onSuccess sits inside the try, so if it throws, onError is also called
                        // with that exception.
                        controller.onSuccess(null);
                    } catch (Exception e) {
                        controller.onError(e);
                    }
                    return;
                }
        }
    }
}
