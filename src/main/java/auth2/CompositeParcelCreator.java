package auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzaf;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.internal.zzz;
import com.google.firebase.auth.zzc;

public final class CompositeParcelCreator implements Parcelable.Creator<zzz> {
  @Override
  public final zzz createFromParcel(Parcel parcel) {
    int n = SafeParcelReader.w(parcel);
    zzaf userData = null;
    zzx value = null;
    zzc extra = null;
    while (parcel.dataPosition() < n) {
      int n2 = parcel.readInt();
      switch ((char) n2) {
        case '\u0001':
          userData = SafeParcelReader.e(parcel, n2, zzaf.CREATOR);
          break;
        case '\u0002':
          value = SafeParcelReader.e(parcel, n2, zzx.CREATOR);
          break;
        case '\u0003':
          extra = SafeParcelReader.e(parcel, n2, zzc.CREATOR);
          break;
        default:
          SafeParcelReader.v(n2, parcel);
          break;
      }
    }
    SafeParcelReader.k(n, parcel);
    zzz composite = new zzz();
    composite.a = userData;
    composite.b = value;
    composite.c = extra;
    return composite;
  }

  @Override
  public final zzz[] newArray(int size) {
    return new zzz[size];
  }
}
