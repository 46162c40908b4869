/*
 * Holds a set of loosely typed component slots and lazily builds an IntListPreferences store named
 * "_settings" from the held context. The no-argument constructor fills the context and six other
 * slots with card view models and presenters. The Context constructor sets only the context and
 * leaves preferences null, so the first getPreferences call creates the store.
 */
package app.config;

import android.content.Context;

import app.cards.ByIdViewModel;
import app.cards.CardDetailPresenter;
import app.cards.CardEditPresenter;
import app.cards.FilterViewModel;
import app.cards.LoadingPresenter;
import app.cards.SearchViewModel;
import app.cards.SyncPresenter;
import com.zalvefen.android.common.prefutil.IntListPreferences;

public final class SettingsProvider {
    public final Object context;
    public Object mapStore;
    public Object preferences;
    public Object listStore;
    public Object setStore;
    public Object queueStore;
    public Object treeStore;
    public Object deckComponent;
    public Object dataComponent;
    public Object screenSession;
    public Object defaultPrefs;

    public SettingsProvider() {
        context = new ByIdViewModel();
        mapStore = new FilterViewModel();
        preferences = new SearchViewModel();
        listStore = new LoadingPresenter();
        setStore = new CardDetailPresenter();
        queueStore = new CardEditPresenter();
        treeStore = new SyncPresenter();
    }

    /**
     * The store is created only while preferences is null, so later calls return the same
     * instance. Creating it casts context to an Android Context.
     */
    public IntListPreferences getPreferences() {
        if (preferences == null) {
            preferences = new IntListPreferences((Context) context, "_settings");
        }
        return (IntListPreferences) preferences;
    }

    public SettingsProvider(Context context) {
        this.context = context;
    }
}
