/*
 * Turns PolylineOptions into and out of a Parcel as fields 1 to 7 inside one object header.
 * writeToParcel writes them in order. readFromParcel reads fields by id, in any order, until the
 * object's end offset, passes unknown ids to AppHelper.skipUnknownField and rejects a read that
 * ends past the boundary. The two methods must agree on every id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

/**
 * Defines the description for a Parcelable object, by providing methods to create one or more instances of the described Parcelable object, and to create arrays of that Parcelable object.
 */
public final class PolylineOptionsCreator implements Parcelable.Creator {
    public PolylineOptionsCreator() {
    }

    public static PolylineOptions readFromParcel(Parcel parcel) {
        int end = AppHelper.readHeader(parcel);
        // Points stay null when field 2 is absent, while the numbers default to 0 and both flags
        // to false.
        ArrayList points = null;
        int versionCode = 0;
        float width = 0.0F;
        int color = 0;
        float zIndex = 0.0F;
        boolean visible = false;
        boolean geodesic = false;

        // Every branch must advance the position, or the loop never ends.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits hold the field id
            switch(0xffff & header) {
                case 1:
                    versionCode = AppHelper.readInt(parcel, header);
                    break;
                case 2:
                    points = AppHelper.readTypedList(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    width = AppHelper.readFloat(parcel, header);
                    break;
                case 4:
                    color = AppHelper.readInt(parcel, header);
                    break;
                case 5:
                    zIndex = AppHelper.readFloat(parcel, header);
                    break;
                case 6:
                    visible = AppHelper.readBoolean(parcel, header);
                    break;
                case 7:
                    geodesic = AppHelper.readBoolean(parcel, header);
                    break;
                default:
                    AppHelper.skipUnknownField(parcel, header);
            }
        }

        // The loop exits only at or past end, so a mismatch means the last field overran the
        // object, and the read fails instead of returning.
        if(parcel.dataPosition() != end) {
            throw new a$a("Overread allowed size end=" + end, parcel);
        } else {
            return new PolylineOptions(versionCode, points, width, color, zIndex, visible, geodesic);
        }
    }

    public static void writeToParcel(PolylineOptions polylineOptions, Parcel parcel) {
        // The returned value must be passed to finishObjectHeader after field 7 to close the
        // object.
        int header = AppHelper.beginObjectHeader(parcel, 20293);
        AppHelper.writeInt(parcel, 1, polylineOptions.a_4);
        // Id 2 is read back with readTypedList and LatLng.CREATOR, so its elements must be LatLng
        // values.
        AppHelper.writeTypedList(parcel, 2, polylineOptions.a_5);
        AppHelper.writeFloat(parcel, 3, polylineOptions.a);
        AppHelper.writeInt(parcel, 4, polylineOptions.b);
        AppHelper.writeFloat(parcel, 5, polylineOptions.b_2);
        AppHelper.writeBoolean(parcel, 6, polylineOptions.a_3);
        AppHelper.writeBoolean(parcel, 7, polylineOptions.b_4);
        AppHelper.finishObjectHeader(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PolylineOptions[size];
    }
}
