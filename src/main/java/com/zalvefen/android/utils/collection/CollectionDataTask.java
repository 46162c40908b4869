/*
 * Runs one of two database jobs picked by kind, and what the untyped arguments mean depends on
 * that choice. Kind 0 replays the commands of parsed collection backups against the database,
 * creating or updating decks and cards under a collection for a user. It then posts the deck and
 * card counts to the presenter's executor as a NotifyCountsTask. Any other kind looks up a deck by
 * collection title and deck name, and either starts a CdnActionTask for it or posts an error
 * message. Failures in kind 0 are passed to the presenter's runTask as text instead of being
 * thrown.
 */
package com.zalvefen.android.utils.collection;

import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CollectionBackup;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.Command;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.cdn.CdnActionTask;
import com.zalvefen.android.utils.migrations.CommandMigrator;

import app.norsaren.DeckJsonPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import timber.log.Timber;

import org.eu.thedoc.basemodule.common.ListenerTask;

import app.firestore.core.TaskRunnable;
import app.files.AppExecutors;

/**
 * Handles processing and inserting collection data into the database.
 */
public final class CollectionDataTask implements Runnable {

    /**
     * Cast to CollectionPresenter for kind 0 and to DeckJsonPresenter for any other kind; a
     * presenter of the wrong class throws ClassCastException in run.
     */
    public final ListenerTask presenter;
    /**
     * For kind 0, arg1 is the CollectionEntity, arg2 the UserAccount, arg3 an ArrayList of
     * CollectionBackup and arg4 the Database; otherwise arg1 is a ModuleEntityDao, arg2 the
     * collection title, arg3 the deck name and arg4 a string handed to CdnActionTask.
     */
    public final Object arg1;
    public final Object arg2;
    public final Serializable arg3;
    public final Object arg4;
    public final int kind;

    public CollectionDataTask(ListenerTask presenter, Object arg1, Object arg2, Serializable arg3, Object arg4, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                final ArrayList<CollectionBackup> backups = (ArrayList<CollectionBackup>) this.arg3;
                final CollectionPresenter _this = (CollectionPresenter) this.presenter;
                // i counts the DECK_CREATE commands applied and j counts the CARD_CREATE commands
                // met; both are reported together only once every backup has been processed.
                int i = 0;
                int j = 0;
                final CollectionEntity collection = (CollectionEntity) this.arg1;
                UserAccount user = null;
                if (null != collection) {
                    try {
                        user = (UserAccount) this.arg2;
                        if (user == null) {
                            _this.runTask("User Is Null");
                            return;
                        } else {
                            // Backups run in list order and so do the commands inside each one. A
                            // CARD_CREATE therefore only finds its deck if that deck already
                            // existed or an earlier DECK_CREATE inserted it; otherwise the card is
                            // skipped with a warning but still counted in j.
                            for (CollectionBackup collectionBackup : backups) {
                                List<Command> commands = collectionBackup.getCommands();
                                for (Command command : commands) {
                                    String verb = command.getVerb();
                                    boolean isValid = verb.startsWith("DECK_");
                                    // Among DECK_ verbs only DECK_CREATE acts, so other DECK_
                                    // verbs pass without effect, and verbs with neither prefix are
                                    // ignored as well.
                                    if (isValid) {
                                        Database database = (Database) this.arg4;
                                        if (verb.equals("DECK_CREATE")) {
                                            String deckCommand = command.getDeck();
                                            // A deck already stored under the collection title and
                                            // the command's deck value is updated rather than
                                            // created, so replaying a backup finds the deck from
                                            // the first run and applies the command's updates to
                                            // it.
                                            ModuleEntity entity = database.deckDao().findByTitleAndIcon(collection.title, deckCommand);
                                            if (null == entity) {
                                                entity = CommandMigrator.createDeck(command);
                                                Timber.d("> insert deck %s", new Gson().toJson(entity));
                                            } else {
                                                CommandMigrator.applyDeckUpdates(entity, command);
                                                Timber.d("> update deck %s", new Gson().toJson(entity));
                                            }
                                            // Title and subtitle are overwritten whether the deck
                                            // was created or updated, tying it to this collection
                                            // and user; the title must equal collection.title or
                                            // the card step's lookup would not find this deck.
                                            entity.title = collection.title;
                                            entity.subtitle = user.email;
                                            database.deckDao().insert(entity);
                                            i++;
                                        }
                                    } else {
                                        boolean startsWith = verb.startsWith("CARD_");
                                        if (startsWith) {
                                            Database database2 = (Database) this.arg4;
                                            if (verb.equals("CARD_CREATE")) {
                                                String deckCommand = command.getDeck();
                                                ModuleEntity entity = database2.deckDao().findByTitleAndIcon(collection.title, deckCommand);
                                                if (entity != null) {
                                                    String question = command.getQuestion();
                                                    // A card is matched by question within the deck, so
                                                    // a repeated question reuses the stored card; a new
                                                    // card gets the deck id before applyCardFields fills
                                                    // in the command's fields.
                                                    Card card = database2.cardDao().findByQuestion(question, entity.getId());
                                                    if (card == null) {
                                                        card = new Card();
                                                        card.deckId = entity.getId();
                                                    }
                                                    CommandMigrator.applyCardFields(card, command);
                                                    Timber.d(" > insert card %s", new Gson().toJson(card));
                                                    database2.cardDao().insert(card);
                                                } else {
                                                    Timber.w("deck %s is null for collection %s", deckCommand, collection.title);
                                                }
                                                j++;
                                            }
                                        }
                                    }
                                }
                            }
                            ((AppExecutors.TaskExecutor) _this.executor).execute(new NotifyCountsTask(_this, i, j));
                            return;
                        }
                    } catch (Exception exception) {
                        // Any exception, such as a ClassCastException from the arguments, stops
                        // the remaining commands and is reported as its toString text; no counts
                        // are posted in that case.
                        _this.runTask(exception.toString());
                        return;
                    }
                } else {
                    try {
                        _this.runTask("Collection Is Null");
                        return;
                    } catch (Exception exception2) {
                        _this.runTask(exception2.toString());
                        return;
                    }
                }
            }
            default: {
                final DeckJsonPresenter _this2 = (DeckJsonPresenter) this.presenter;
                final Object dao = this.arg1;
                // arg1 is used directly as a ModuleEntityDao, so this branch needs no Database;
                // arg2 serves as the collection title and arg3 as the deck name, matching the
                // error text below.
                final ModuleEntity subject = ((ModuleEntityDao) dao).findByTitleAndIcon((String) this.arg2, (String) this.arg3);
                final AppExecutors.TaskExecutor executor = (AppExecutors.TaskExecutor) _this2.executor;
                if (subject != null) {
                    // Both outcomes are posted to the presenter's executor rather than run here;
                    // the CdnActionTask receives the found deck and arg4, with kind 3.
                    executor.execute(new CdnActionTask(_this2, subject, (String) this.arg4, 3));
                } else {
                    // For example, arg2 "Spanish" and arg3 "Verbs" produce "Can't find deck Verbs
                    // in collection Spanish".
                    executor.execute(new TaskRunnable(9, _this2, "Can't find deck " + (String) this.arg3 + " in collection " + (String) this.arg2));
                }
            }
        }
    }
}
