package auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzx;

public final class ValueParcelCreator implements Parcelable.Creator<zzx> {
  @Override
  public final zzx createFromParcel(Parcel parcel) {
    int p = SafeParcelReader.w(parcel);
    boolean bool = false;
    String str = null;
    String str1 = null;
    while (parcel.dataPosition() < p) {
      int n = parcel.readInt();
      switch ((char) n) {
        case '\u0001':
          str = SafeParcelReader.f(n, parcel);
          break;
        case '\u0002':
          str1 = SafeParcelReader.f(n, parcel);
          break;
        case '\u0003':
          bool = SafeParcelReader.l(n, parcel);
          break;
        default:
          SafeParcelReader.v(n, parcel);
          break;
      }
    }
    SafeParcelReader.k(p, parcel);
    return new zzx(str, str1, bool);
  }

  @Override
  public final zzx[] newArray(int size) {
    return new zzx[size];
  }
}
