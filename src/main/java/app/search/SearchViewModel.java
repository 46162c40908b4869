package app.search;

import androidx.lifecycle.F_2;
import androidx.lifecycle.ViewModel;

public class SearchViewModel extends ViewModel {
  public final F_2<SearchState> results = new F_2<>();

  /**
   * Immutable snapshot of the query text and its enabled flag, published through results.
   */
  public record SearchState(String query, boolean enabled) {
  }
}
