package factories;

import app.norsaren.DeckEditorViewModel;

import com.zalvefen.android.databases.models.CollectionDao;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.utils.collection.CollectionCache;

import kotlin.jvm.functions.Function0;

/**
 * Makes the paging source for a posted key (DaoTransaction). Kind 1: collections of the library
 * page by query and category; kind 2: the decks of one collection or module, filtered and sorted.
 * Super users see every level, others the rows below their level.
 */
public final class DaoSourceFactory implements Function0 {
    public final int kind;
    public final Object key;
    public final Object dao;

    public DaoSourceFactory(int kind, Object key, Object dao) {
        this.kind = kind;
        this.key = key;
        this.dao = dao;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1: {
                CollectionCache.CacheKey request = (CollectionCache.CacheKey) key;
                CollectionDao collections = (CollectionDao) dao;
                boolean all = request.user != null && request.user.isSuperUser();
                if (request.category == null) {
                    return all ? collections.pageByTitle(request.query) : collections.searchByTitle(request.query);
                }
                return all ? collections.observeByTitleAndCategory(request.query, request.category) : collections.getByTitleAndCategory(request.query, request.category);
            }
            default: {
                DeckEditorViewModel.EditorState state = (DeckEditorViewModel.EditorState) key;
                ModuleEntityDao decks = (ModuleEntityDao) dao;
                boolean all = state.deck.isSuperUser();
                // editable carries the "is module" flag of DeckEditorViewModel.load
                if (state.editable) {
                    return all ? decks.pageSearch(state.name, state.description, state.title) : decks.listSearch(state.name, state.description, state.title);
                }
                return all ? decks.pageByCategory(state.name, state.description, state.title) : decks.listByCategory(state.name, state.description, state.title);
            }
        }
    }
}
