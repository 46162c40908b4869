/*
 * Stores two annotation rows for card 7 that mark the same 2–5 span with different text, then runs
 * AnnotationDeleteTask for the "DNA" one. The task runs on the DbTestBase worker, and idling the
 * main looper afterwards delivers its result to the presenter's listener. The test expects exactly
 * one "deleted" callback, and the only row left must be the "RNA" one.
 */
package com.zalvefen.android.utils.annotation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.DeckRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Removing an annotation from the study screen deletes the card's rows that mark the same span and text (the DAO reads by card id). */
public class AnnotationDeleteTest extends DbTestBase {

    /**
     * Each row stores its range and text as Gson JSON in the annotation column, always under card
     * 7 and deck 3.
     */
    void mark(int start, int end, String text) throws Exception {
        DeckRecord.AnnotationData data = new DeckRecord.AnnotationData();
        data.start = start;
        data.end = end;
        data.text = text;
        DeckRecord record = new DeckRecord();
        record.annotation = new Gson().toJson(data);
        record.cardId = 7;
        record.deckId = 3;
        bg(() -> db().annotationDao().insert(record));
    }

    @Test
    public void onlyTheMatchingSpanIsDeleted() throws Exception {
        mark(2, 5, "DNA");
        mark(2, 5, "RNA");
        List<String> heard = new ArrayList<>();
        AnnotationListPresenter presenter = new AnnotationListPresenter();
        presenter.addListener(new AnnotationListPresenter.AnnotationListPresenterView() {
            @Override public void onDeleteSucceeded() { heard.add("deleted"); }
            @Override public void onMessage(String message) { heard.add(message); }
        });
        // Run on the worker because Room refuses the deletes on the main thread; the idle that
        // follows delivers the listener callback.
        bg(() -> { new AnnotationDeleteTask(presenter, db().annotationDao(), 7, 2, 5, "DNA").run(); return null; });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("deleted"), heard);
        List<DeckRecord> left = bg(() -> db().annotationDao().get(7));
        assertEquals(1, left.size());
        // The remaining row's JSON is decoded again to confirm which annotation survived.
        assertEquals("RNA", new Gson().fromJson(left.get(0).annotation, DeckRecord.AnnotationData.class).text);
    }
}
