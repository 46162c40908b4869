/*
 * Creates one instance of each deck presenter, loader and view model from a Context and exposes
 * them as final fields, so every holder of this object shares the same instances. Creation order
 * does not matter, since no component receives another as an argument.
 */
package app.norsaren;

import android.content.Context;

public final class AppComponents {

    /**
     * Initialized at declaration, so it exists before the constructor body runs; the other fields
     * are assigned in the constructor.
     */
    public final DeckListPresenter deckListPresenter = new DeckListPresenter();
    public final DeckJsonPresenter deckJsonPresenter;
    public final DeckDeletePresenter deckDeletePresenter;
    public final DeckExporter deckFileManager;
    public final DeckCdnLoader deckCdnLoader;
    public final DeckListLoader deckListLoader;
    public final CardListLoader cardListLoader;
    public final DeckQueryLoader deckQueryLoader;
    public final DeckEditorViewModel deckEditor;
    public final TagsLoader tagsLoader;
    public final SearchLoader searchLoader;
    public final DeckRemoteLoader deckRemoteLoader;
    public final DeckTaskLoader deckTaskLoader;
    public final DeckIdQueryLoader deckIdQueryLoader;
    public final DeckCountLoader deckCountLoader;
    public final DeckLiveDataLoader deckLiveDataLoader;
    public final DeckUpdatePresenter deckUpdatePresenter;
    public final DeckStatsPresenter deckStatsPresenter;
    public final DeckCompletionPresenter deckCompletionPresenter;
    public final DeckImagePresenter deckImagePresenter;
    public final DeckTagsPresenter deckTagsPresenter;

    /**
     * The Context goes only to DeckExporter, whose context field the export task later reads for
     * the cache directory; every other component is built without arguments.
     */
    public AppComponents(Context context) {
        deckJsonPresenter = new DeckJsonPresenter();
        deckDeletePresenter  = new DeckDeletePresenter();
        deckFileManager      = new DeckExporter(context);
        deckCdnLoader        = new DeckCdnLoader();
        deckListLoader       = new DeckListLoader();
        cardListLoader       = new CardListLoader();
        deckQueryLoader      = new DeckQueryLoader();
        // The editor view model is built directly with new here rather than per screen, so its
        // state is shared by everything holding this AppComponents.
        deckEditor  = new DeckEditorViewModel();
        tagsLoader           = new TagsLoader();
        searchLoader         = new SearchLoader();
        deckRemoteLoader     = new DeckRemoteLoader();
        deckTaskLoader       = new DeckTaskLoader();
        deckIdQueryLoader    = new DeckIdQueryLoader();
        deckCountLoader      = new DeckCountLoader();
        deckLiveDataLoader   = new DeckLiveDataLoader();
        deckUpdatePresenter  = new DeckUpdatePresenter();
        deckStatsPresenter   = new DeckStatsPresenter();
        deckCompletionPresenter = new DeckCompletionPresenter();
        new UpdateViewedPresenter();
        deckImagePresenter   = new DeckImagePresenter();
        deckTagsPresenter    = new DeckTagsPresenter();
    }
}
