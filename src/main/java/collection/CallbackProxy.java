/*
 * Sends CallbackInterface calls across a Binder. Each method writes the descriptor token, a
 * presence flag of 1, the bundle and the callback as a strong binder into a fresh Parcel. It then
 * hands the Parcel to transact with a fixed code: 2 for start, 3 for stop and 6 for result. The
 * receiving stub must read the fields in this order and dispatch on the same codes.
 */
package collection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CallbackProxy extends BinderProxy implements CallbackInterface {
    @Override
    public final void notifyStart(Bundle bundle, StatusCallback statusCallback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        int version = InterfaceVersions.CURRENT;
        // The flag 1 tells the reader that a Bundle follows; bundle must be non-null, because
        // writeToParcel is called on it directly.
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder((IBinder) statusCallback);
        transact(2, obtain);
    }

    @Override
    public final void notifyResult(Bundle bundle, ResultCallback resultCallback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        int version = InterfaceVersions.CURRENT;
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder((IBinder) resultCallback);
        transact(6, obtain);
    }

    @Override
    public final void notifyStop(Bundle bundle, StatusCallback statusCallback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        int version = InterfaceVersions.CURRENT;
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder((IBinder) statusCallback);
        transact(3, obtain);
    }

    public CallbackProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
