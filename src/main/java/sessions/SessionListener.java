/*
 * Notified with the new SessionDetails when a session changes.
 */
package sessions;

public interface SessionListener {
    void onSessionChanged(SessionDetails details);
}
