/*
 * Callback that is handed a Messenger along with a SessionServiceBinder.Callback.
 */
package sessions;

import android.os.Messenger;

public interface MessengerListener {

    void deliverMessenger(Messenger res, SessionServiceBinder.Callback msg);

}
