package app.di;

import android.content.Context;

import com.zalvefen.android.utils.collection.CollectionServices;
import com.zalvefen.android.utils.collection.DeleteCollectionPresenter;

import app.database.MarketComponent;
import app.norsaren.AppComponents;
import app.signing.EcdsaSigner;

/**
 * The container's holder of the deck layer, made once per application by
 * HolderDispatcher.getDataStore(): the deck presenters and loaders (appComponents), the collection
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

    public DeckComponent(Context context) {
        appComponents = new AppComponents(context);
        collections = new CollectionServices(context);
    }

    public AppComponents getAppComponents() {
        return appComponents;
    }
}
