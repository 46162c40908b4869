/*
 * Rebuilds a PlaceReport from a parcel. It reads tagged fields until the data position reaches the
 * value returned by SafeParcelReader.w, then passes them to the constructor.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.PlaceReport;

public final class PlaceReportCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    String tag = null;
    String placeId = null;
    String source = null;
    int totalGridWidth = SafeParcelReader.w(parcel);
    int in = 0;
    while (parcel.dataPosition() < totalGridWidth) {
      int parameter = parcel.readInt();
      // The char cast keeps the low 16 bits of the header as the field id: 1 is the int, 2 the
      // place id, 3 the tag and 4 the source.
      switch ((char) parameter) {
        case 1:
          in = SafeParcelReader.q(parameter, parcel);
          break;
        case 2:
          placeId = SafeParcelReader.f(parameter, parcel);
          break;
        case 3:
          tag = SafeParcelReader.f(parameter, parcel);
          break;
        case 4:
          source = SafeParcelReader.f(parameter, parcel);
          break;
        default:
          // Any other field id goes to SafeParcelReader.v. A field that is absent from the parcel
          // keeps its null or 0 default.
          SafeParcelReader.v(parameter, parcel);
      }
    }
    SafeParcelReader.k(totalGridWidth, parcel);
    return new PlaceReport(in, placeId, tag, source);
  }

  @Override
  public final Object[] newArray(int size) {
    return new PlaceReport[size];
  }
}
