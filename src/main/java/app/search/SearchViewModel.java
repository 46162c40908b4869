/*
 * Holds search state as LiveData that survives configuration changes: query text plus an enabled
 * flag.
 */
package app.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SearchViewModel extends ViewModel {
  public final MutableLiveData<SearchState> results = new MutableLiveData<>();

  public record SearchState(String query, boolean enabled) {
  }
}
