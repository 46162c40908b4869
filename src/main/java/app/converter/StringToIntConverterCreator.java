/*
 * Rebuilds a StringToIntConverter with the same header loop as ConverterEntryCreator. Id 1 fills
 * the version code, and id 2 fills an ArrayList of zac entries read with zac.CREATOR; zac is also
 * the type TypedConverterEntryCreator builds. Other ids go to v, and the values go to the
 * StringToIntConverter constructor once the loop reaches the bound from w.
 */
package app.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;

import java.util.ArrayList;

public final class StringToIntConverterCreator implements Parcelable.Creator<StringToIntConverter> {
    @Override
    public StringToIntConverter createFromParcel(Parcel parcel) {
        int mVersionCode = 0;
        int endPos = SafeParcelReader.w(parcel);
        // When id 2 never appears, the constructor receives null rather than an empty list, and
        // the version code stays 0.
        ArrayList<zac> mStrToIntEntries = null;
        while (parcel.dataPosition() < endPos) {
            int param = parcel.readInt();
            switch ((char) param) {
                case 1:
                    mVersionCode = SafeParcelReader.q(param, parcel);
                    break;
                case 2:
                    mStrToIntEntries = SafeParcelReader.j(parcel, param, zac.CREATOR);
                    break;
                default:
                    SafeParcelReader.v(param, parcel);
                    break;
            }
        }
        SafeParcelReader.k(endPos, parcel);
        return new StringToIntConverter(mVersionCode, mStrToIntEntries);
    }

    @Override
    public StringToIntConverter[] newArray(int i) {
        return new StringToIntConverter[i];
    }
}
