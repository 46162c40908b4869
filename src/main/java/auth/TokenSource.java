/*
 * Contract for fetching a token as a Task, reading the current one, or clearing it.
 */
package auth;

import com.google.android.gms.tasks.Task;

public interface TokenSource {
    void clearToken();

    Task<String> fetchToken();

    String getToken();
}
