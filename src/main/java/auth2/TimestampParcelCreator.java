package auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzah;

public final class TimestampParcelCreator implements Parcelable.Creator<zzah> {
  @Override
  public final zzah createFromParcel(Parcel parcel) {
    int w = SafeParcelReader.w(parcel);
    long s = 0, s2 = 0;
    while (parcel.dataPosition() < w) {
      int v = parcel.readInt();
      switch ((char) v) {
        case '\u0001':
          s = SafeParcelReader.s(v, parcel);
          break;
        case '\u0002':
          s2 = SafeParcelReader.s(v, parcel);
          break;
        default:
          SafeParcelReader.v(v, parcel);
          break;
      }
    }
    SafeParcelReader.k(w, parcel);
    return new zzah(s, s2);
  }

  @Override
  public final zzah[] newArray(int n) {
    return new zzah[n];
  }
}
