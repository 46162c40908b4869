/*
 * One object, holding a kind, a target and a payload, serves three roles. As an instance factory
 * it builds a library-version record from the target string and a version that the payload
 * computes for the request's Context. As a continuation it turns a finished call-channel task into
 * a new call for the payload method, using the dispatcher's options. Its confirm handler picks a
 * screen by kind, shows that screen's progress indicator and queues background work on a
 * presenter's executor for the payload card or collection.
 */
package app.home;

import app.base.ActionEventHandler;
import app.channel.CallChannel;
import app.channel.CallMethod;
import app.components.InstanceFactory;
import app.components.TaskMessageRequest;
import app.deck.DeckFragment;
import app.firestore.core.DaoTask;
import app.libversion.LibraryVersionComponents;
import app.libversion.LibraryVersionInfo;
import app.network.MessageDispatcher;

import android.content.Context;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.utils.collection.CollectionWorkTask;
import app.cards.SyncPresenter;
import app.collections.CollectionsFragment;
import java.util.concurrent.ExecutorService;

/**
 * TaskCallbackDispatcher's members that no file of the app constructs: the library-version factory
 * (create, kind 9), the call-channel continuation (then) and the confirm kinds 0 (cards), 1 (deck) and
 * 2 (collections), whose screens stand nowhere. Moved verbatim out of the build; the built class
 * throws for these kinds.
 */
final class TaskCallbackDispatcherKinds implements InstanceFactory, Continuation {
    /**
     * The kind only selects a branch in onConfirm, and create and then ignore it. Only 0, 1 and 2
     * act there; any other kind returns without effect.
     */
    public final int kind;
    /**
     * The target and payload types depend on the role: a string and a version provider for create,
     * a dispatcher and a call method for then, and a fragment with a card or a collection for
     * onConfirm.
     */
    public final Object target;
    public final Object payload;

    TaskCallbackDispatcherKinds(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // app.components.InstanceFactory
    public Object create(TaskMessageRequest taskMessageRequest) {
        // The Context is fetched from the request by its class, then handed to the payload to
        // compute the version string.
        Context context = (Context) taskMessageRequest.get(Context.class);
        String version = ((LibraryVersionComponents.ContextVersionProvider) this.payload).getVersion(context);
        return new LibraryVersionInfo((String) this.target, version);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        MessageDispatcher dispatcher = (MessageDispatcher) this.target;
        // This getClass call serves only as a null check: a null dispatcher throws
        // NullPointerException before the task's result is read.
        dispatcher.getClass();
        // getResult throws if the channel task failed, so the failure passes to the continuation's
        // task and no call is made. Tasks.forResult wraps the new call in a task that is already
        // complete.
        return Tasks.forResult(((CallChannel) task.getResult()).newCall((CallMethod) this.payload, dispatcher.options));
    }

    public void onConfirm() {
        switch (this.kind) {
            case 0:
                CardsFragment cardsFragment = (CardsFragment) this.target;
                // Progress is shown before the work is queued, so the screen shows the pending
                // change as soon as the user confirms.
                cardsFragment.view.setProgressVisible(true);
                SyncPresenter syncPresenter = (SyncPresenter) cardsFragment.repositories.syncPresenter;
                // A card DAO is fetched from the database provider on each confirm and handed,
                // with the presenter and the card, to the DaoTask run on the presenter's executor.
                CardDao2 cardDao = cardsFragment.databaseProvider.get().cardDao();
                Object obj = this.payload;
                // The same null check as in then: a null presenter fails here, before the DAO task
                // is built.
                syncPresenter.getClass();
                ((ExecutorService) syncPresenter.executor).execute(new DaoTask(syncPresenter, (Card) obj, cardDao, 4));
                return;
            case 1:
                // The deck branch repeats the cards branch step for step, with the deck screen's
                // view, presenter and database provider.
                DeckFragment deckFragment = (DeckFragment) this.target;
                deckFragment.view.setProgressVisible(true);
                SyncPresenter deckSyncPresenter = (SyncPresenter) deckFragment.repositories.syncPresenter;
                CardDao2 deckCardDao = deckFragment.databaseProvider.get().cardDao();
                Object obj2 = this.payload;
                deckSyncPresenter.getClass();
                ((ExecutorService) deckSyncPresenter.executor).execute(new DaoTask(deckSyncPresenter, (Card) obj2, deckCardDao, 4));
                return;
            case 2:
                CollectionsFragment collectionsFragment = (CollectionsFragment) this.target;
                collectionsFragment.collectionsView.setProgressVisible(true);
                ActionEventHandler handler = collectionsFragment.repositories.collectionHandler;
                Database collectionsDatabase = collectionsFragment.databaseProvider.get();
                // The collection reaches the work task only as its title, together with the
                // screen's database.
                String str = ((CollectionEntity) this.payload).title;
                handler.getClass();
                ((ExecutorService) handler.executor).execute(new CollectionWorkTask(handler, collectionsDatabase, str, true, 0));
                return;
        }
    }
}
