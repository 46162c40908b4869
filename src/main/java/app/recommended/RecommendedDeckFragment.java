package app.recommended;

import androidx.paging.PagingSource;

import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;

/**
 * The recommended decks (recommended = 1), by title: the home screen's decks section in full.
 */
public final class RecommendedDeckFragment extends DeckPagesFragment {

    @Override
    public PagingSource<Integer, ModuleEntity> source(ModuleEntityDao dao) {
        return dao.pageHidden(200, "");
    }
}
