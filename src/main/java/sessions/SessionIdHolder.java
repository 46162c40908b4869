/*
 * Gives read and write access to a session id string.
 */
package sessions;

public interface SessionIdHolder {
    void setSessionId(String sessionId);

    String getSessionId();
}
