package app.di;

import android.content.Context;

import com.zalvefen.android.utils.collection.CollectionServices;

import app.database.MarketComponent;
import app.norsaren.AppComponents;
import app.signing.EcdsaSigner;

/**
 * The container's holder of the deck layer, made once per application by
 * HolderDispatcher.getDataStore(): the deck presenters and loaders (appComponents), the collection
 * presenters (collections), the module component (signer, EcdsaSigner variant 2)
 * and the market component.
 */
public final class DeckComponent {
    public final AppComponents appComponents;
    public final CollectionServices collections;
    public final EcdsaSigner signer = new EcdsaSigner(2);
    public final MarketComponent marketComponent = new MarketComponent();

    public DeckComponent(Context context) {
        appComponents = new AppComponents(context);
        collections = new CollectionServices(context);
    }

    public AppComponents getAppComponents() {
        return appComponents;
    }
}
