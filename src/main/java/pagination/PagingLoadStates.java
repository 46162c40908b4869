package pagination;

import androidx.paging.CombinedLoadStates;

/**
 * The paging states a list's load-state listener reads, taken from androidx.paging's
 * CombinedLoadStates: state is the append end, the one that tells when every page is in.
 */
public final class PagingLoadStates {
    public final PageLoadState state;

    public PagingLoadStates(CombinedLoadStates states) {
        this.state = PageLoadState.of(states.getAppend());
    }
}
