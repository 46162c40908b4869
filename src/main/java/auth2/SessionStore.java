/*
 * Opens a private shared preferences file named by the given suffix and can empty such a file.
 * clearPrefs removes every listed key through one editor and commits with apply, which writes
 * asynchronously.
 */
package auth2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

// Keeps session data for browser sign-in flows in named shared preferences.
public final class SessionStore {

    public static final SessionStore INSTANCE = new SessionStore();

    public static SharedPreferences getSessionPrefs(Context context, String suffix) {
        return context.getSharedPreferences(
                "com.google.firebase.auth.internal.browserSignInSessionStore." + suffix,
                Context.MODE_PRIVATE);
    }

    public static void clearPrefs(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removals are only staged in the editor until apply, so they do not disturb this
        // iteration over the keys.
        Iterator it = sharedPreferences.getAll().keySet().iterator();
        while (it.hasNext()) {
            editor.remove((String) it.next());
        }
        editor.apply();
    }
}
