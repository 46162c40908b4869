package auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzab;

public final class UserInfoParcelCreator implements Parcelable.Creator<zzab> {
  @Override
  public final zzab createFromParcel(Parcel parcel) {
    int w = SafeParcelReader.w(parcel);
    String s = null, s2 = null, s3 = null, s4 = null,
        s5 = null, s6 = null, s7 = null;
    boolean aBoolean = false;
    while (parcel.dataPosition() < w) {
      int v = parcel.readInt();
      switch ((char) v) {
        case '\u0001':
          s = SafeParcelReader.f(v, parcel);
          break;
        case '\u0002':
          s2 = SafeParcelReader.f(v, parcel);
          break;
        case '\u0003':
          s5 = SafeParcelReader.f(v, parcel);
          break;
        case '\u0004':
          s4 = SafeParcelReader.f(v, parcel);
          break;
        case '\u0005':
          s3 = SafeParcelReader.f(v, parcel);
          break;
        case '\u0006':
          s6 = SafeParcelReader.f(v, parcel);
          break;
        case '\u0007':
          aBoolean = SafeParcelReader.l(v, parcel);
          break;
        case '\b':
          s7 = SafeParcelReader.f(v, parcel);
          break;
        default:
          SafeParcelReader.v(v, parcel);
          break;
      }
    }
    SafeParcelReader.k(w, parcel);
    return new zzab(s, s2, s3, s4, s5, s6, aBoolean, s7);
  }

  @Override
  public final zzab[] newArray(int size) {
    return new zzab[size];
  }
}
