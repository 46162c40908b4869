package app.latest;

import androidx.paging.PagingSource;

import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;

import app.recommended.DeckPagesFragment;

/**
 * The latest decks, newest first: the home screen's latest-decks section in full.
 */
public final class LatestDeckFragment extends DeckPagesFragment {

    @Override
    public PagingSource<Integer, ModuleEntity> source(ModuleEntityDao dao) {
        return dao.pageRecent(200, "");
    }
}
