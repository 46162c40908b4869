// Companion of DispatchTask.kt, out of the build: the kinds whose library classes (Firestore, emoji2,
// Material, Messaging internals) are not served here, moved verbatim. DispatchTask throws for them.
import activity.ActivityHelper

import android.content.Context
import android.graphics.Typeface
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.d0_2
import androidx.lifecycle.I_2
import androidx.lifecycle.q_2

import com.google.firebase.messaging.FirebaseMessaging
import com.zalvefen.android.databases.models.DatabaseModel
import com.zalvefen.android.ui.customer.product_details.CustomerProductDetails
import com.zalvefen.android.ui.staff.product_details.StaffProductDetails

import compat.ContextCompat

import emoji.MetadataReader
import emoji.MetadataRepo

import events.ChangeNotifier

import firestore.callbacks.CallbackDispatcher
import firestore.local.IndexBackfiller
import firestore.stream.StreamState
import firestore.util.AsyncQueue
import firestore.util.Logger

import fonts.FontInfo

import graphics.TypefaceCompat
import graphics.TypefaceCompatImpl
import graphics.TypefaceCompatUtil

import os.TraceCompat

import startup.ContextTask

import states.StateNotifier
import states.StatusNotifier

import app.util.CommonUtils

import tracing.TraceHelper

import updates.UpdateNotifier

import work.PendingWork

import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit


    /**
     * Ignores the model and fixes the kind at 13, so running a task built this way calls onChanged
     * on each listener of the notifier.
     */
    constructor(notifier: ChangeNotifier, model: DatabaseModel) : this(notifier, 13)

            /**
             * Runs one index backfill, then queues a fresh task of the same kind after
             * backfillDelayMs under the INDEX_BACKFILL timer, so each run schedules the next one
             * on the scheduler's async queue.
             */
            1 -> {
                val scheduler = obj as IndexBackfiller.Scheduler
                val backfiller = scheduler.`this$0`
                val backfill = CallbackDispatcher(backfiller, 5)
                // The transaction's result is cast to Int. If the transaction or the cast throws,
                // nothing is logged and no next run is queued, which ends the cycle.
                val documentsWritten = backfiller.persistence.runTransaction("Backfill Indexes", backfill) as Int
                Logger.debug("IndexBackfiller", "Documents written: %s", documentsWritten)
                val delay = IndexBackfiller.backfillDelayMs
                val timerId = AsyncQueue.TimerId.INDEX_BACKFILL
                val next = DispatchTask(scheduler, 1)
                scheduler.asyncQueue.enqueueAfterDelay(timerId, delay, next)
            }

            /**
             * Restarts a stream after its backoff. The state must still be Backoff when this runs.
             * It is set back to Initial before g is called, and d() must report true afterwards,
             * with both checks made through hardAssert.
             */
            2 -> {
                val stream = obj as com.google.firebase.firestore.remote.a_2
                val state = stream.i
                CommonUtils.hardAssert(
                    state == StreamState.Backoff,
                    "State should still be backoff but was %s",
                    state
                )
                stream.i = StreamState.Initial
                stream.g()
                CommonUtils.hardAssert(stream.d(), "Stream should have started")
            }

            3 -> {
                (obj as d0_2).c(false)
            }

            /**
             * ON_PAUSE is checked before ON_STOP because the first step sets c, which the second
             * needs. With b and a both 0, one run sets c, sends ON_PAUSE, then sends ON_STOP and
             * sets d. With b at 1 and c not yet set, nothing is sent.
             */
            4 -> {
                val owner = obj as I_2
                val counter = owner.b
                val lifecycleRegistry = owner.f
                if (counter == 0) {
                    owner.c = true
                    lifecycleRegistry.f(q_2.a_2.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    lifecycleRegistry.f(q_2.a_2.ON_STOP)
                    owner.d = true
                }
            }

            /**
             * Runs the pending runnable at most once. It is cleared only after run returns, so a
             * later dispatch of the same holder does nothing, while a runnable that throws stays
             * in place.
             */
            5 -> {
                val pending = obj as ActivityHelper.PendingRunnable
                val runnable = pending.runnable
                if (runnable != null) {
                    runnable.run()
                    pending.runnable = null
                }
            }

            /**
             * The !! makes a missing InputMethodManager for the view's context throw a
             * NullPointerException instead of skipping the request.
             */
            7 -> {
                val view = obj as View
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, 1)
            }

            8 -> (obj as com.google.android.material.timepicker.c_2).k()

            /**
             * Reloads the product only while the fragment reports itself active. The presenter is
             * marked busy first, then asked to load the item key for the session's current value
             * with the flag set to true.
             */
            9 -> {
                val fragment = obj as StaffProductDetails
                if (fragment.isActive()) {
                    fragment.presenter.setBusy(true)
                    fragment.presenter.load(fragment.itemKey, fragment.session().current().value(), true)
                }
            }

            10 -> (obj as PendingWork).execute()

            /**
             * Loads emoji metadata for the loader. h is checked under the lock d first, and a null
             * h ends the run before c is called. Later, h is read again under the same lock before
             * each callback.
             */
            11 -> {
                val loader = obj as androidx.emoji2.text.e_2.b_2
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontInfo: FontInfo = loader.c()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        // only passes through the loader lock
                        synchronized(loader.d) {
                        }
                    }
                    // Any result other than 0 throws into the outer catch, which passes the error
                    // to h.a. A result of 2, for instance, first enters and leaves the lock, then
                    // fails with the message ending in (2).
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val repo: MetadataRepo = try {
                        val traceMethod: Method? = TraceCompat.isTagEnabledMethod
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a
                        val fonts = arrayOf(fontInfo)
                        val typefaceImpl: TypefaceCompatImpl = TypefaceCompat.impl
                        TraceHelper.beginSection("TypefaceCompat.createFromFontInfo")
                        val loadTypeface: Typeface? = try {
                            TypefaceCompat.impl.createFromFontInfo(context, fonts, 0)
                        } catch (th: Throwable) {
                            Trace.endSection()
                            throw th
                        }
                        Trace.endSection()
                        val buffer: MappedByteBuffer? = TypefaceCompatUtil.mmap(loader.a, fontInfo.uri)
                        // A null mapped buffer or a null typeface ends the load here with "Unable
                        // to open file.", reported through h.a like every other failure.
                        if (buffer == null || loadTypeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        val created = try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo(loadTypeface, MetadataReader.read(buffer))
                        } catch (th: Throwable) {
                            val failedTraceMethod: Method? = TraceCompat.isTagEnabledMethod
                            Trace.endSection()
                            throw th
                        }
                        Trace.endSection()
                        created
                    } catch (th: Throwable) {
                        val failedTraceMethod: Method? = TraceCompat.isTagEnabledMethod
                        Trace.endSection()
                        throw th
                    }
                    Trace.endSection()
                    // On success the repo goes to h.b under the lock. The failure path below does
                    // the same with h.a, and both paths then call b on the loader.
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.b(repo)
                        }
                    }
                    loader.b()
                    return
                } catch (th: Throwable) {
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.a(th)
                        }
                    }
                    loader.b()
                }
            }
            12 -> {
                val messaging = obj as FirebaseMessaging
                if (messaging.f.a()) {
                    messaging.g()
                }
            }
            /**
             * Cases 13 to 16 differ only in notifier and listener type. Each walks an unmodifiable
             * view of its notifier's listener set and calls the matching method on every listener;
             * the view only blocks changes made through it.
             */
            13 -> for (listener in Collections.unmodifiableSet((obj as ChangeNotifier).listeners as Set<*>)) {
                (listener as ChangeNotifier.Listener).onChanged()
            }
            14 -> for (listener in Collections.unmodifiableSet((obj as StateNotifier).listeners as Set<*>)) {
                (listener as StateNotifier.Listener).onStateChanged()
            }
            15 -> for (listener in Collections.unmodifiableSet((obj as StatusNotifier).listeners as Set<*>)) {
                (listener as StatusNotifier.Listener).onStatusChanged()
            }
            16 -> for (listener in Collections.unmodifiableSet((obj as UpdateNotifier).listeners as Set<*>)) {
                (listener as UpdateNotifier.Listener).onUpdated()
            }
            else -> ThreadPoolExecutor(
                0,
                1,
                0L,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue()
            ).execute(ContextTask((obj as Context), 18))
