package app.latest;

import androidx.paging.PagingSource;

import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;

import app.recommended.DeckPagesFragment;

/**
 * The latest decks: what the home screen's latest-decks section selects (DeckModeTask mode 0:
 * every deck by title for a super user, else the decks under level 10 by title), in full, without
 * the section's row limit.
 */
public final class LatestDeckFragment extends DeckPagesFragment {

    @Override
    public PagingSource<Integer, ModuleEntity> source(ModuleEntityDao dao) {
        return currentUser != null && currentUser.isSuperUser() ? dao.searchByTitle("") : dao.pageVisible(-1, "");
    }
}
