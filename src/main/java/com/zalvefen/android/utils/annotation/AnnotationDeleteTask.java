/*
 * Runs off the main thread. It scans a deck's records and collects the ids whose decoded
 * annotation matches the given start, end and text, then passes them to dao.updateAll. After that
 * it either runs a D2.c_2 with code 4 on the presenter's main-thread executor or reports an error
 * through presenter.runTask.
 */
package com.zalvefen.android.utils.annotation;

import app.files.AppExecutors;

import com.zalvefen.android.databases.models.DeckDao;
import com.zalvefen.android.databases.models.DeckRecord;

import java.util.ArrayList;

// Deletes every annotation of a deck whose stored data matches start, end and text.
public final class AnnotationDeleteTask implements Runnable {
    public final AnnotationListPresenter presenter;
    public final DeckDao dao;
    public final int deckId;
    public final int start;
    public final int end;
    public final String text;

    public AnnotationDeleteTask(AnnotationListPresenter presenter, DeckDao dao, int deckId, int start,
                                int end, String text) {
        this.presenter = presenter;
        this.dao = dao;
        this.deckId = deckId;
        this.start = start;
        this.end = end;
        this.text = text;
    }

    @Override
    public void run() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (DeckRecord record : dao.get(deckId)) {
            // Each record's annotation column holds JSON that Gson maps to AnnotationData; a new
            // Gson is built per record.
            DeckRecord.AnnotationData data = (DeckRecord.AnnotationData) new com.google.gson.Gson()
                    .fromJson(record.annotation, DeckRecord.AnnotationData.class);
            if (data.start == start && data.end == end && data.text.equals(text)) {
                ids.add(Integer.valueOf(record.getId()));
            }
        }
        // With no matches, the empty list still goes to updateAll; any result of zero or more
        // counts as success.
        if (dao.updateAll(ids) >= 0) {
            D2.c_2 notifyTask = new D2.c_2(presenter, 4);
            ((AppExecutors.MainThreadExecutor) presenter.executor).execute(notifyTask);
        } else {
            presenter.runTask("Can't delete annotation");
        }
    }
}
