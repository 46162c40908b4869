/*
 * Rebuilds a zaa from a Parcel. The position returned by SafeParcelReader.w bounds a loop that
 * reads one int header per field and picks the field from it: id 1 fills the version code, id 2 a
 * StringToIntConverter read with that class's CREATOR, and any other id goes to v. The gathered
 * values, or their defaults, go to the zaa constructor.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

public final class ConverterEntryCreator implements Parcelable.Creator<zaa> {
    @Override
    public zaa createFromParcel(Parcel parcel) {
        int mVersionCode = 0;
        int endPos = SafeParcelReader.w(parcel);
        StringToIntConverter mConverter = null;
        while (parcel.dataPosition() < endPos) {
            int param = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, so a header of 0x00100002
            // selects case 2; a repeated id overwrites the earlier value.
            switch ((char) param) {
                case 1:
                    mVersionCode = SafeParcelReader.q(param, parcel);
                    break;
                case 2:
                    mConverter = SafeParcelReader.e(parcel, param, StringToIntConverter.CREATOR);
                    break;
                default:
                    SafeParcelReader.v(param, parcel);
                    break;
            }
        }
        SafeParcelReader.k(endPos, parcel);
        return new zaa(mVersionCode, mConverter);
    }

    @Override
    public zaa[] newArray(int i) {
        return new zaa[i];
    }
}
