/*
 * Provides one shared INSTANCE and declares no state or behavior of its own.
 */
package sessions;

public final class SessionDefaults {
    public static final SessionDefaults INSTANCE = new SessionDefaults();
}
