package app.recommended;

import androidx.paging.PagingSource;

import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;

/**
 * The recommended decks: what the home screen's recommended section selects (DeckModeTask mode 1:
 * every deck newest first for a super user, else the decks under level 10 newest first), in full,
 * without the section's row limit.
 */
public final class RecommendedDeckFragment extends DeckPagesFragment {

    @Override
    public PagingSource<Integer, ModuleEntity> source(ModuleEntityDao dao) {
        return currentUser != null && currentUser.isSuperUser() ? dao.pageRecent(-1, "") : dao.listRecent(-1, "");
    }
}
