/*
 * Holds a shared AuthStore reference and, on construction, creates the static AuthRegistry
 * instance if none exists yet.
 */
package auth2;

public final class AuthHolder {
    public static final AuthHolder INSTANCE = new AuthHolder();

    public final AuthStore store;

    public AuthHolder() {
        AuthStore provider = AuthStore.INSTANCE;
        if (AuthRegistry.instance == null)
            AuthRegistry.instance = new AuthRegistry();
        store = provider;
    }
}
