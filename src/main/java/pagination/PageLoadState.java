package pagination;

import androidx.paging.LoadState;

/** One of androidx.paging's load states: Idle when not loading; endReached once no page follows. */
public class PageLoadState {
    public final boolean endReached;

    PageLoadState(boolean endReached) {
        this.endReached = endReached;
    }

    public static PageLoadState of(LoadState state) {
        return state instanceof LoadState.NotLoading ? new Idle(state.getEndOfPaginationReached())
                : new PageLoadState(state.getEndOfPaginationReached());
    }

    public static final class Idle extends PageLoadState {
        Idle(boolean endReached) {
            super(endReached);
        }
    }
}
