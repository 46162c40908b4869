package auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzagw;
import com.google.firebase.auth.internal.zzab;
import com.google.firebase.auth.internal.zzaf;
import com.google.firebase.auth.internal.zzah;
import com.google.firebase.auth.internal.zzbj;
import com.google.firebase.auth.zzal;
import com.google.firebase.auth.zzc;

import java.util.ArrayList;

public final class UserDataParcelCreator implements Parcelable.Creator<zzaf> {
  @Override
  public final zzaf createFromParcel(Parcel parcel) {
    int n = SafeParcelReader.w(parcel);
    zzagw response = null;
    zzab userInfo = null;
    String s = null, s2 = null, s3 = null;
    ArrayList arrayList = null, arrayList2 = null;
    Boolean nullableFlag = null;
    boolean aBoolean = false;
    zzah timestamps = null;
    zzc extra = null;
    zzbj details = null;
    ArrayList arrayList3 = null;
    while (parcel.dataPosition() < n) {
      int n2 = parcel.readInt();
      switch ((char) n2) {
        case '\u0001':
          response = SafeParcelReader.e(parcel, n2, zzagw.CREATOR);
          break;
        case '\u0002':
          userInfo = SafeParcelReader.e(parcel, n2, zzab.CREATOR);
          break;
        case '\u0003':
          s = SafeParcelReader.f(n2, parcel);
          break;
        case '\u0004':
          s2 = SafeParcelReader.f(n2, parcel);
          break;
        case '\u0005':
          arrayList = SafeParcelReader.j(parcel, n2, zzab.CREATOR);
          break;
        case '\u0006':
          arrayList2 = SafeParcelReader.h(n2, parcel);
          break;
        case '\u0007':
          s3 = SafeParcelReader.f(n2, parcel);
          break;
        case '\b':
          nullableFlag = SafeParcelReader.m(n2, parcel);
          break;
        case '\t':
          timestamps = SafeParcelReader.e(parcel, n2, zzah.CREATOR);
          break;
        case '\n':
          aBoolean = SafeParcelReader.l(n2, parcel);
          break;
        case '\u000b':
          extra = SafeParcelReader.e(parcel, n2, zzc.CREATOR);
          break;
        case '\f':
          details = SafeParcelReader.e(parcel, n2, zzbj.CREATOR);
          break;
        case '\r':
          arrayList3 = SafeParcelReader.j(parcel, n2, zzal.CREATOR);
          break;
        default:
          SafeParcelReader.v(n2, parcel);
          break;
      }
    }
    SafeParcelReader.k(n, parcel);
    zzaf user = new zzaf(0);
    user.a = response;
    user.b = userInfo;
    user.c = s;
    user.d = s2;
    user.e = arrayList;
    user.f = arrayList2;
    user.g = s3;
    user.h = nullableFlag;
    user.n = timestamps;
    user.q = aBoolean;
    user.r = extra;
    user.s = details;
    user.w = arrayList3;
    return user;
  }

  @Override
  public final zzaf[] newArray(int n) {
    return new zzaf[n];
  }
}
