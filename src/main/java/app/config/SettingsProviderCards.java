package app.config;

import app.cards.ByIdViewModel;
import app.cards.CardDetailPresenter;
import app.cards.CardEditPresenter;
import app.cards.FilterViewModel;
import app.cards.LoadingPresenter;
import app.cards.SearchViewModel;
import app.cards.SyncPresenter;

/**
 * SettingsProvider's constructor for the card screens' view models and presenters, kept apart
 * verbatim and out of the build until app.cards compiles (its view models rest on the deck data
 * layer); then it returns to SettingsProvider.
 */
final class SettingsProviderCards {
    public SettingsProvider() {
        context = new ByIdViewModel();
        mapStore = new FilterViewModel();
        preferences = new SearchViewModel();
        listStore = new LoadingPresenter();
        setStore = new CardDetailPresenter();
        queueStore = new CardEditPresenter();
        treeStore = new SyncPresenter();
    }
}
