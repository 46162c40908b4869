/*
 * Rebuilds a zac from parcel fields with the same header loop as the other creators. Id 1 is the
 * version code, id 2 a string read with f, id 3 an int read with q, and any other id goes to v.
 * Fields may arrive in any order, and a repeated id keeps its last value.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.zac;

public final class TypedConverterEntryCreator implements Parcelable.Creator<zac> {
    @Override
    public zac createFromParcel(Parcel parcel) {
        int mVersionCode = 0;
        int endPos = SafeParcelReader.w(parcel);
        // Missing fields reach the zac constructor as null for the string and 0 for both ints.
        String mString = null;
        int mConverterIntVal = 0;
        while (parcel.dataPosition() < endPos) {
            int param = parcel.readInt();
            switch ((char) param) {
                case 1:
                    mVersionCode = SafeParcelReader.q(param, parcel);
                    break;
                case 2:
                    mString = SafeParcelReader.f(param, parcel);
                    break;
                case 3:
                    mConverterIntVal = SafeParcelReader.q(param, parcel);
                    break;
                default:
                    SafeParcelReader.v(param, parcel);
                    break;
            }
        }
        SafeParcelReader.k(endPos, parcel);
        return new zac(mVersionCode, mString, mConverterIntVal);
    }

    @Override
    public zac[] newArray(int i) {
        return new zac[i];
    }
}
