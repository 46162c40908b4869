/*
 * Turns a list of migration commands into inserts, updates and deletes on modules, collections,
 * decks and cards in the app database. processCommands walks the list in order and dispatches on
 * each verb's prefix. The helpers createDeck, applyDeckUpdates and applyCardFields copy command
 * fields onto entities; the update helpers touch only the fields a command actually carries.
 * Create steps for modules, collections and decks look for an existing record first and skip when
 * one is found. Deleting a module, collection or deck also removes the decks and cards beneath it.
 * MigrationTask reads the command lists from assets using the context, version and directory held
 * here.
 */
package com.zalvefen.android.utils.migrations;

import android.content.Context;

import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.Colors;
import com.zalvefen.android.databases.models.Command;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.Note;
import com.zalvefen.android.databases.models.Quiz;

import timber.log.Timber;

import java.util.List;

import org.eu.thedoc.basemodule.common.ListenerTask;

import com.google.gson.Gson;

/**
 * Extends ListenerTask typed to ProgressListener; MigrationTask uses the inherited executor to
 * dispatch completion and runTask to pass on a failure message.
 */
final public class CommandMigrator extends ListenerTask<CommandMigrator.ProgressListener> {

    /**
     * Highest command version the app knows. MigrationTask applies asset files numbered from the
     * stored version plus one up to this value, and applies nothing when the stored version
     * already reaches it, so raising it is what makes newly added command files run.
     */
    final static int CURRENT_VERSION = 143;

    /**
     * Asset subdirectory holding the command files, each named by its version number so
     * MigrationTask can parse the name and filter by range.
     */
    final static String RES_DIR = "commands";

    /**
     * MigrationTask reads this to get the AssetManager that lists and opens the command files.
     */
    public final Context context;

    public CommandMigrator(Context context) {
        super();
        this.context = context;
    }

    /**
     * Builds a new deck from a command without touching the database. The deck's collection field
     * takes the command's deck name and its title takes the command's collection name, the same
     * pairing the CARD_ branch uses for its fallback deck. A missing icon, creator or tags falls
     * back to a fixed default, and Boolean.TRUE.equals turns a null recommended or module flag
     * into false; writable is not set here, and among the shown helpers only applyDeckUpdates
     * assigns it.
     */
    public static ModuleEntity createDeck(Command c) {
        ModuleEntity deck = new ModuleEntity();
        deck.collection = c.getDeck();
        deck.title = c.getCollection();
        deck.icon = c.getIcon() == null ? "miro collections" : c.getIcon();
        deck.subtitle = c.getCreator() == null ? "acmestudy" : c.getCreator();
        deck.category = c.getTags() == null ? "" : c.getTags();
        deck.image = c.getImage();
        deck.level = c.getLevel();
        // The override level is stored in total rather than in a field of its own.
        deck.total = c.getOverrideLevel();
        deck.hidden = Boolean.TRUE.equals(c.isRecommended());
        deck.visible = Boolean.TRUE.equals(c.getModule());
        return deck;
    }

    /**
     * Copies each field the command supplies onto a found or fresh card, leaving a field unchanged
     * when the command's value is null, so an update can carry only what changes. Colors, quiz and
     * note arrive as JSON strings parsed with Gson; a parse error is logged and that one field
     * keeps its previous value, so a malformed string does not abort the rest of the command list.
     */
    public static void applyCardFields(Card card, Command c) {
        if (c.getQuestion() != null) {
            card.question = c.getQuestion();
        }
        if (c.getAnswer() != null) {
            card.answer = c.getAnswer();
        }
        if (c.getCardType() != null) {
            card.type = c.getCardType();
        }
        if (c.getColors() != null) {
            try {
                card.colors = (Colors) new Gson().fromJson(c.getColors(), Colors.class);
            } catch (Exception e) {
                Timber.e(e, "> failed to parse colors");
            }
        }
        if (c.getQuiz() != null) {
            try {
                card.quiz = (Quiz) new Gson().fromJson(c.getQuiz(), Quiz.class);
            } catch (Exception e) {
                Timber.e(e, "> failed to parse quiz");
            }
        }
        if (c.getNote() != null) {
            try {
                card.note = (Note) new Gson().fromJson(c.getNote(), Note.class);
            } catch (Exception e) {
                Timber.e(e, "> failed to parse note");
            }
        }
    }

    /**
     * Applies an update to a loaded deck in place; the caller saves it. Numeric fields change only
     * when the command value is above zero, so 0 means keep the current value; for example level 0
     * with override level 5 keeps the level and sets total to 5. Object fields, including the
     * nullable Boolean flags, change only when non-null, which lets a command set a flag to false
     * explicitly.
     */
    public static void applyDeckUpdates(ModuleEntity deck, Command c) {
        if (c.getLevel() > 0)
            deck.level = c.getLevel();
        if (c.getOverrideLevel() > 0)
            deck.total = c.getOverrideLevel();
        if (c.getImage() != null)
            deck.image = c.getImage();
        if (c.getIcon() != null)
            deck.icon = c.getIcon();
        if (c.getTags() != null)
            deck.category = c.getTags();
        if (c.isRecommended() != null)
            deck.hidden = c.isRecommended();
        if (c.isBookmark() != null)
            deck.writable = c.isBookmark();
        if (c.getModule() != null)
            deck.visible = c.getModule();
        if (c.getCreator() != null)
            deck.subtitle = c.getCreator();
        // A non-null collectionUpdate renames the deck by replacing its title.
        if (c.getCollectionUpdate() != null)
            deck.title = c.getCollectionUpdate();
    }

    /**
     * Processes the list of commands and updates the database.
     */
    public static void processCommands(Database db, List<Command> commands) {
        Timber.d("processCommands %s commands", commands.size());

        // Commands run one at a time in list order, so a later command sees rows written by
        // earlier ones, such as a DECK_UPDATE following the DECK_CREATE for the same deck. A verb
        // matching none of the prefixes or cases below is skipped without a log entry.
        for (Command c : commands) {
            String verb = c.getVerb();
            if (verb.startsWith("MODULE_")) {
                switch (verb) {
                    case "MODULE_CREATE": {
                        // Inserts only when no module with this name exists, so replaying the
                        // command adds nothing.
                        if (db.moduleDao().findModule(c.getCollection()) == null) {
                            ItemRecord mod = new ItemRecord();
                            mod.title = c.getCollection();
                            // The module's image comes from the command's icon, defaulting to
                            // "miro school", while its category is filled from the command's image
                            // field.
                            mod.image = c.getIcon() == null ? "miro school" : c.getIcon();
                            mod.category = c.getImage();
                            mod.level = c.getLevel();
                            mod.writable = Boolean.TRUE.equals(c.isBookmark());
                            Timber.d("> insert module %s", new Gson().toJson(mod));
                            db.moduleDao().insert(mod);
                        } else Timber.d("> module exists");
                    }
                    break;
                    case "MODULE_UPDATE": {
                        // Only level, category and image can change; a level of 0 or less keeps
                        // the stored one, and the record is written back through insert.
                        ItemRecord mod = db.moduleDao().findModule(c.getCollection());
                        if (mod != null) {
                            if (c.getLevel() > 0) mod.level = c.getLevel();
                            if (c.getImage() != null) mod.category = c.getImage();
                            if (c.getIcon() != null) mod.image = c.getIcon();
                            Timber.d("> update module %s", new Gson().toJson(mod));
                            db.moduleDao().insert(mod);
                        } else Timber.d("> module not found");
                    }
                    break;
                    case "MODULE_DELETE": {
                        ItemRecord mod = db.moduleDao().findModule(c.getCollection());
                        if (mod != null) {
                            // The module row goes first, then every deck returned for its title
                            // and each deck's cards. Each deck's id is read from the in-memory
                            // object after its row is deleted, so the order does not lose it.
                            db.moduleDao().delete(mod);
                            List<ModuleEntity> decks = db.deckDao().findByCollection(mod.title);
                            //clean up individual decks and cards
                            for (ModuleEntity deck : decks) {
                                db.deckDao().delete(deck);
                                db.cardDao().deleteByDeck(deck.getId());
                            }
                        } else Timber.d("> module not found");
                    }
                    break;
                }
            } else if (verb.startsWith("COLLECTION_")) {
                switch (verb) {
                    case "COLLECTION_CREATE": {
                        // Same guard as for modules: an existing collection with this name is left
                        // untouched. New collections default to the "miro library books" icon and
                        // category "none", and a null writable or bookmark flag becomes false.
                        if (db.collectionDao().findCollection(c.getCollection()) == null) {
                            CollectionEntity col = new CollectionEntity();
                            col.title = c.getCollection();
                            col.icon = c.getIcon() == null ? "miro library books" : c.getIcon();
                            col.image = c.getImage();
                            col.level = c.getLevel();
                            col.writable = Boolean.TRUE.equals(c.getWritable());
                            col.category = c.getCategory() == null ? "none" : c.getCategory();
                            col.bookmark = Boolean.TRUE.equals(c.isBookmark());
                            Timber.d("> insert collection %s", new Gson().toJson(col));
                            db.collectionDao().insert(col);
                        } else Timber.d("> collection exists");
                    }
                    break;
                    case "COLLECTION_UPDATE": {
                        CollectionEntity table = db.collectionDao().findCollection(c.getCollection());
                        if (table != null) {
                            // Each field changes only when supplied, and the level only when above
                            // zero; a non-null collectionUpdate also replaces the title.
                            if (c.getLevel() > 0) table.level = c.getLevel();
                            if (c.getImage() != null) table.image = c.getImage();
                            if (c.getIcon() != null) table.icon = c.getIcon();
                            if (c.getCategory() != null) table.category = c.getCategory();
                            if (c.getWritable() != null) table.writable = Boolean.TRUE.equals(c.getWritable());
                            if (c.getCollectionUpdate() != null) table.title = c.getCollectionUpdate();
                            Timber.d("> update collection %s", new Gson().toJson(table));
                            // Decks are relinked only if insert returns a value above zero. They
                            // are looked up by the old name from the command, because table.title
                            // already holds the new one; for example, renaming "Biology" to "Bio"
                            // finds the decks under "Biology", sets each title to "Bio" and saves
                            // them in one insertAll call.
                            if (db.collectionDao().insert(table) > 0) {
                                //rename collection
                                if (c.getCollectionUpdate() != null) {
                                    String newName = c.getCollectionUpdate();
                                    List<ModuleEntity> list = db.deckDao().findByCollection(c.getCollection());
                                    for (ModuleEntity module : list) {
                                        module.title = newName;
                                    }
                                    db.deckDao().insertAll(list);
                                }
                            }
                        } else Timber.d("> collection not found");
                    }
                    break;
                    case "COLLECTION_DELETE": {
                        CollectionEntity col = db.collectionDao().findCollection(c.getCollection());
                        // Mirrors module deletion: the collection row goes, then the decks
                        // returned for its title and the cards of each deck.
                        if (col != null) {
                            db.collectionDao().delete(col);
                            List<ModuleEntity> decks = db.deckDao().findByCollection(col.title);
                            //clean up individual decks and cards
                            for (ModuleEntity deck : decks) {
                                db.deckDao().delete(deck);
                                db.cardDao().deleteByDeck(deck.getId());
                            }
                        } else Timber.d("> collection not found");
                    }
                    break;
                }
            } else if (verb.startsWith("DECK_")) {
                switch (verb) {
                    case "DECK_CREATE": {
                        // Decks are found by the command's collection and deck names; an existing
                        // match makes DECK_CREATE a no-op.
                        ModuleEntity deck = db.deckDao().findByTitleAndIcon(c.getCollection(), c.getDeck());
                        if (deck == null) {
                            ModuleEntity d = createDeck(c);
                            db.deckDao().insert(d);
                            Timber.d("> insert deck %s", new Gson().toJson(d));
                        } else Timber.d("> deck exists");
                    }
                    break;
                    case "DECK_UPDATE": {
                        ModuleEntity deck = db.deckDao().findByTitleAndIcon(c.getCollection(), c.getDeck());
                        if (deck != null) {
                            // Only the fields the command supplies change, and the deck is then
                            // written back through insert.
                            applyDeckUpdates(deck, c);
                            Timber.d("> update deck %s", new Gson().toJson(deck));
                            db.deckDao().insert(deck);
                        } else
                            Timber.d("> deck not found %s:%s", c.getDeck(), c.getCollection());
                    }
                    break;
                    case "DECK_DELETE": {
                        ModuleEntity deck = db.deckDao().findByTitleAndIcon(c.getCollection(), c.getDeck());
                        if (deck != null) {
                            Timber.d("> delete deck");
                            // The deck row is deleted before its cards, whose removal keys on the
                            // id still held by the in-memory object.
                            db.deckDao().delete(deck);
                            db.cardDao().deleteByDeck(deck.getId());
                        } else Timber.d("> deck not found");
                    }
                    break;
                }
            } else if (verb.startsWith("CARD_")) {
                // Every CARD_ verb, including CARD_DELETE, first makes sure the target deck
                // exists.
                ModuleEntity deck = db.deckDao().findByTitleAndIcon(c.getCollection(), c.getDeck());
                // Create the destination deck if not already exists
                if (deck == null) {
                    // The fallback deck gets only the two names and the default icon and creator,
                    // unlike createDeck, which also copies level, image and flags. It is read back
                    // after insert because the following steps need its id, taken from the
                    // reloaded row rather than from d.
                    ModuleEntity d = new ModuleEntity();
                    d.collection = c.getDeck();
                    d.title = c.getCollection();
                    d.icon = "miro collections";
                    d.subtitle = "acmestudy";
                    Timber.d("creating new deck %s", new Gson().toJson(d));
                    db.deckDao().insert(d);
                    deck = db.deckDao().findByTitleAndIcon(c.getCollection(), c.getDeck());
                }

                //find card in destination deck if any
                Card item = db.cardDao().findByQuestion(c.getQuestion(), deck.getId());

                if (item == null) {
                    // A card not found becomes a fresh, unbookmarked card bound to the deck;
                    // nothing is saved until the switch below.
                    item = new Card();
                    item.deckId = deck.getId();
                    item.bookmark = false;
                }

                // Fields are merged before the switch, so CARD_DELETE looks up the card using the
                // merged question.
                applyCardFields(item, c);

                switch (verb) {
                    // Create and update share one path: insert writes the merged card whether it
                    // was found or new, so an update for a missing question adds the card.
                    case "CARD_CREATE":
                    case "CARD_UPDATE": {
                        db.cardDao().insert(item);
                    }
                    break;
                    case "CARD_DELETE":
                        // A question matching no card in the deck makes the delete a no-op.
                        Card card = db.cardDao().findByQuestion(item.question, deck.getId());
                        if (card != null) db.cardDao().delete(card);
                        break;
                }
            }
        }
    }

    /**
     * A listener interface for the command migrator.
     * Extends from the base {@link ListenerTask.Listener} interface.
     */
    public interface ProgressListener extends ListenerTask.Listener {
        /**
         * Listener contract for this task; receives an integer progress value.
         */
        void onProgress(int progress);
    }
}
