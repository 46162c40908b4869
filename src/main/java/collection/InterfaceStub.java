/*
 * Receiving side of a Binder interface. The constructor attaches this object under the given
 * descriptor, and onTransact routes each call to dispatchTransaction; the base version throws, so
 * subclasses supply the handling.
 */
package collection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    public InterfaceStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 16777215, Binder's last user call code, go to Binder's own handling first;
        // user codes must carry a matching interface token.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(i, parcel, parcel2, i2);
    }

    public boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        throw null;
    }
}
