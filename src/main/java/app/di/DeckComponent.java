package app.di;

import android.content.Context;

import com.zalvefen.android.utils.collection.CollectionServices;
import com.zalvefen.android.utils.collection.DeleteCollectionPresenter;

import app.database.MarketComponent;
import app.config.SettingsProvider;
import app.events.store.EventLoggerHolder;
import app.norsaren.AppComponents;
import app.signing.EcdsaSigner;

/**
 * The container's holder of the deck layer, made once per application by
 * HolderDispatcher.deckComponent(): the deck presenters and loaders (appComponents), the collection
 * presenters (collections), the module component (signer, EcdsaSigner variant 2), the market
 * component and the action component whose handler runs a module's confirmed delete
 * (CallbackDispatcher kind 4).
 */
public final class DeckComponent {
    public final AppComponents appComponents;
    public final CollectionServices collections;
    public final EcdsaSigner signer = new EcdsaSigner(2);
    public final ActionComponent actionComponent = new ActionComponent();

    /** Holds the presenter that deletes a collection's decks and cards on its executor. */
    public static final class ActionComponent {
        public final DeleteCollectionPresenter handler = new DeleteCollectionPresenter();
    }
    public final MarketComponent marketComponent = new MarketComponent();
    /** The deck screens' image store (DeckListFragment's controller.mediaManager). */
    public final EventLoggerHolder controller;
    /** The deck screens' name for appComponents (DeckListFragment, SearchFragment). */
    public final AppComponents useCases;
    /** The card browser's stores: its search (preferences) and card lookup (setStore). */
    public final SettingsProvider settings = new SettingsProvider();

    public DeckComponent(Context context) {
        appComponents = new AppComponents(context);
        collections = new CollectionServices(context);
        controller = new EventLoggerHolder(context);
        useCases = appComponents;
    }

    /** The store item screen's name for appComponents, and the deck screens' for collections. */
    public AppComponents getDataProvider() {
        return appComponents;
    }

    public CollectionServices getCollectionHolder() {
        return collections;
    }

    public AppComponents getAppComponents() {
        return appComponents;
    }
}
