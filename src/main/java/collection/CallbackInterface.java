/*
 * Binder interface carrying start, stop and result notifications; each passes a Bundle and a
 * callback and may throw RemoteException.
 */
package collection;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CallbackInterface extends IInterface {
    void notifyResult(Bundle bundle, ResultCallback resultCallback) throws RemoteException;

    void notifyStart(Bundle bundle, StatusCallback statusCallback) throws RemoteException;

    void notifyStop(Bundle bundle, StatusCallback statusCallback) throws RemoteException;
}
