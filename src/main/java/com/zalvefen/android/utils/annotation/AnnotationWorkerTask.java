/*
 * Performs one of two annotation database jobs on a background thread, casting presenter, payload
 * and source to the types its kind needs. Kind 0 reads a JSON backup from a content Uri, resolves
 * each entry to a deck and card, batch-inserts the resolved records and runs a D.a_2 with code 10
 * on the import presenter's main-thread executor. Any Exception inside its try block is logged and
 * passed to runTask. Every other kind inserts one DeckRecord through a DeckDao, then runs a D.a_2
 * carrying the record with code 9, or reports the failure.
 */
package com.zalvefen.android.utils.annotation;

import android.content.Context;
import android.net.Uri;

import app.files.AppExecutors;
import app.files.FileUtils;

import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.AnnotationBackup;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.DeckDao;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.ModuleEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eu.thedoc.basemodule.common.ListenerTask;

import timber.log.Timber;

// Kinds: 0 = import annotations from a backup file, default = upsert one annotation.
public final class AnnotationWorkerTask implements Runnable {
    public final int kind;
    public final ListenerTask presenter;
    /**
     * A Uri for kind 0 and a DeckRecord otherwise; a wrong type throws ClassCastException when run
     * casts it.
     */
    public final Object payload;
    /**
     * A Database for kind 0 and a DeckDao otherwise.
     */
    public final Object source;

    public AnnotationWorkerTask(ListenerTask presenter, Object payload, Object source, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.payload = payload;
        this.source = source;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Object[] args = new Object[1];
                Uri uri = (Uri) payload;
                AnnotationImportPresenter importPresenter = (AnnotationImportPresenter) presenter;
                try {
                    Context context = importPresenter.context;
                    String uriString = uri.toString();
                    // The whole stream is read into one string before any parsing.
                    String json = FileUtils.readStreamToString(context.getContentResolver().openInputStream(Uri.parse(uriString)));
                    args[0] = json;
                    // The type token makes Gson return a List of AnnotationBackup; an empty file
                    // yields null, so iterating throws and the catch reports it.
                    List backups = (List) new com.google.gson.Gson().fromJson(json, new BackupListTypeToken().getType());
                    Timber.d("json %s", args);
                    ArrayList<DeckRecord> records = new ArrayList<>();
                    Iterator iterator = backups.iterator();
                    while (iterator.hasNext()) {
                        Database database = (Database) source;
                        AnnotationBackup backup = (AnnotationBackup) iterator.next();
                        DeckRecord record = new DeckRecord();
                        ModuleEntity deck = database.deckDao().findByTitleAndIcon(backup.getCollection(), backup.getDeck());
                        // Entries whose deck or card cannot be found are skipped without notice,
                        // so 5 entries with 2 unknown decks insert 3 records.
                        if (deck == null) {
                            continue;
                        }
                        record.deckId = deck.getId();
                        // The card is searched by question text only within the matched deck.
                        Card question = database.cardDao().findByQuestion(backup.getQuestion(), deck.getId());
                        if (question == null) {
                            continue;
                        }
                        record.cardId = question.getId();
                        record.annotation = backup.getAnnotation();
                        records.add(record);
                    }
                    ((Database) source).annotationDao().insertAll(records);
                    D.a_2 notifyTask = new D.a_2(importPresenter, 10);
                    ((AppExecutors.MainThreadExecutor) importPresenter.executor).execute(notifyTask);
                } catch (Exception e) {
                    Timber.e(e);
                    // The presenter receives the exception message, which may be null.
                    importPresenter.runTask(e.getMessage());
                }
                return;
            }
            default: {
                AnnotationPresenter annotationPresenter = (AnnotationPresenter) presenter;
                Object[] args = new Object[1];
                DeckRecord model = (DeckRecord) payload;
                args[0] = model.getId();
                Timber.d(".addOrUpdateCard .id %s", args);
                long insert = ((DeckDao) source).insert(model);
                // The returned value becomes the model's id before the check, so an insert result
                // of -1 makes the message read "can't upsert annotation with id -1".
                model.setId((int) insert);
                if (insert >= 0L) {
                    D.a_2 notifyTask = new D.a_2(annotationPresenter, model, 9);
                    ((AppExecutors.MainThreadExecutor) annotationPresenter.executor).execute(notifyTask);
                } else {
                    annotationPresenter.runTask("can't upsert annotation with id " + model.getId());
                }
                return;
            }
        }
    }
}
