package auth2;

import com.google.android.gms.tasks.Task;

import listeners.TokenListener;
import token.TokenResult;

/**
 * Token source: callers wait on fetchToken's Task and may register listeners for changes.
 */
public interface AuthTokenProvider {

  // Fetches a token result.
  Task<TokenResult> fetchToken(boolean forceRefresh);

  String getId();

  // Registers a listener for token changes.
  void addListener(TokenListener listener);

}
