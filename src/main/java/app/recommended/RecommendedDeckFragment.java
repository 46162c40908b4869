package app.recommended;

import androidx.paging.PagingSource;

import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;

/**
 * The recommended decks: what the home screen's recommended section selects (DeckModeTask mode 0:
 * every deck by title for a super user, else the decks under level 10), in full, without the
 * section's row limit.
 */
public final class RecommendedDeckFragment extends DeckPagesFragment {

    @Override
    public PagingSource<Integer, ModuleEntity> source(ModuleEntityDao dao) {
        return currentUser != null && currentUser.isSuperUser() ? dao.searchByTitle("") : dao.pageVisible(-1, "");
    }
}
