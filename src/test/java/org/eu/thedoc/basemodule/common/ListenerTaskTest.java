/*
 * Checks that SyncPresenter.runTask called on a worker thread delivers its message to a registered
 * listener only through the main looper. Nothing arrives before the looper is drained; afterwards
 * the one message has arrived on the main thread.
 */
package org.eu.thedoc.basemodule.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.cards.SyncPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenerTaskTest {

    @Test
    public void aMessageFromAWorkerReachesEachListenerOnTheMainThread() throws Exception {
        SyncPresenter presenter = new SyncPresenter();
        List<String> got = new ArrayList<>();
        List<Boolean> onMain = new ArrayList<>();
        presenter.addListener(new SyncPresenter.SyncView() {
            @Override public void hideProgress() { }
            @Override public void onMessage(String message) {
                got.add(message);
                // Records, per call, whether the callback ran on the main looper's thread.
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        Thread worker = new Thread(() -> presenter.runTask("Not Available."));
        worker.start();
        worker.join();
        // join guarantees the worker has finished, so an empty list here shows the delivery was
        // posted rather than run inline.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Not Available."), got);
        assertEquals(List.of(true), onMain);
    }
}
