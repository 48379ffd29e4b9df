/*
 * Parcel reader and writer for com.google.android.gms.internal.x, using the same tagged-field
 * record as GoogleMapOptionsCreator: field 1 an int, fields 2 and 3 booleans.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParamsCreator implements Parcelable.Creator {
    public static void writeToParcel(com.google.android.gms.internal.x value, Parcel parcel) {
        int header = AppHelper.beginObjectHeader(parcel, 20293);
        // Field ids here must match the cases in createFromParcel: 1 for a, 2 for a_3, 3 for b.
        AppHelper.writeInt(parcel, 1, value.a);
        AppHelper.writeBoolean(parcel, 2, value.a_3);
        AppHelper.writeBoolean(parcel, 3, value.b);
        AppHelper.finishObjectHeader(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults of false or 0.
        boolean canClearIdentifier = false;
        int size = AppHelper.readHeader(parcel);
        boolean limitAdTrackingEnabled = false;
        int versionCode = 0;
        while (parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id.
            switch (65535 & header) {
                case 1:
                    versionCode = AppHelper.readInt(parcel, header);
                    break;
                case 2:
                    limitAdTrackingEnabled = AppHelper.readBoolean(parcel, header);
                    break;
                case 3:
                    canClearIdentifier = AppHelper.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so extra fields do not break parsing.
                    AppHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checked before constructing, so a read past the record's end throws instead of returning
        // an object.
        if (parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + size, parcel);
        }
        // Constructor arguments follow field ids 1, 2 and 3.
        return new com.google.android.gms.internal.x(versionCode, limitAdTrackingEnabled, canClearIdentifier);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.internal.x[i];
    }
}
