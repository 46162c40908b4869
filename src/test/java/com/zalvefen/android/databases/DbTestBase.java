/*
 * Gives Robolectric tests one shared app database plus helpers to reach it. Tests get the database
 * from DatabaseProvider through db() and wrap each DAO call in bg or holds so it runs on a
 * background worker. await polls a condition while idling the main looper, and page runs one
 * Paging load from Java. After each test, closeDatabase closes the database held in
 * DatabaseProvider's static instance and clears that field, so the next test's db() builds a new
 * one.
 */
package com.zalvefen.android.databases;

import android.app.Application;
import android.os.Looper;

import androidx.paging.PagingSource;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import database.DatabaseProvider;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Opens the database the app builds (DatabaseProvider) on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public abstract class DbTestBase {
    /**
     * One thread per test instance, so submitted calls run one at a time in the order they were
     * submitted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    protected Database db() {
        return DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).database;
    }

    /** Room refuses blocking queries on the main thread, which is the test thread here. */
    protected <T> T bg(Callable<T> call) throws Exception {
        // get() blocks the test thread until the call finishes, and a failure in the call arrives
        // wrapped in an ExecutionException.
        return worker.submit(call).get();
    }

    /** A check on the database, run off the main thread. */
    protected boolean holds(Callable<Boolean> check) {
        try {
            return bg(check);
        } catch (Exception e) {
            // Wrapping the checked exception lets holds be called inside a BooleanSupplier, such
            // as one passed to await.
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until done holds, for 30 seconds at most. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // 3000 passes of 10 ms give the 30 seconds, and done is checked before each sleep, so a
        // condition that already holds returns at once; idling runs whatever the background work
        // posted to the main thread.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the loop ran out before done held.
        assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static <T> List<T> page(PagingSource source) throws Exception {
        // runBlocking drives the suspending load from Java; the Refresh takes a null key, a load
        // size of 50 and no placeholders, so at most the first 50 rows come back.
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> source.load(new PagingSource.LoadParams.Refresh<>(null, 50, false), cont));
        // A load that returns anything other than a Page, such as an error result, makes this cast
        // throw.
        return ((PagingSource.LoadResult.Page) result).getData();
    }

    @After
    public void closeDatabase() throws Exception {
        // The static field is read by reflection so that closing it and setting it to null makes
        // the next getInstance call build a fresh database.
        Field field = DatabaseProvider.class.getDeclaredField("instance");
        field.setAccessible(true);
        DatabaseProvider provider = (DatabaseProvider) field.get(null);
        // The field is null when the test never called db().
        if (provider != null) provider.database.close();
        field.set(null, null);
        worker.shutdown();
    }
}
