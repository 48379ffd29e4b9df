/*
 * Turns StreetViewPanoramaCamera into and out of a Parcel as four numbered fields inside one
 * object header. writeToParcel writes ids 1 to 4 in order. readFromParcel reads them by id, in any
 * order, until the object's end offset, and leaves any missing value at 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

/**
 * Defines the description for a Parcelable object, by providing methods to create one or more instances of the described Parcelable object, and to create arrays of that Parcelable object.
 */
public final class StreetViewPanoramaCameraCreator implements Parcelable.Creator {
    public StreetViewPanoramaCameraCreator() {
    }

    public static StreetViewPanoramaCamera readFromParcel(Parcel parcel) {
        int end = AppHelper.readHeader(parcel);
        int versionCode = 0;
        float zoom = 0.0F;
        float tilt = 0.0F;
        float bearing = 0.0F;

        // Unknown ids go to AppHelper.skipUnknownField instead of failing the loop; each branch
        // must move the position forward for the loop to end.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits hold the field id
            switch(0xffff & header) {
                case 1:
                    versionCode = AppHelper.readInt(parcel, header);
                    break;
                case 2:
                    zoom = AppHelper.readFloat(parcel, header);
                    break;
                case 3:
                    tilt = AppHelper.readFloat(parcel, header);
                    break;
                case 4:
                    bearing = AppHelper.readFloat(parcel, header);
                    break;
                default:
                    AppHelper.skipUnknownField(parcel, header);
            }
        }

        // A position beyond end means a field overran the object, and the read fails rather than
        // returning a camera.
        if(parcel.dataPosition() != end) {
            throw new a$a("Overread allowed size end=" + end, parcel);
        } else {
            // Fields 2, 3 and 4 become zoom, tilt and bearing, in that constructor order.
            return new StreetViewPanoramaCamera(versionCode, zoom, tilt, bearing);
        }
    }

    public static void writeToParcel(StreetViewPanoramaCamera camera, Parcel parcel) {
        // The ids written below must match the reader's switch, and the returned value closes the
        // object in finishObjectHeader.
        int header = AppHelper.beginObjectHeader(parcel, 20293);
        AppHelper.writeInt(parcel, 1, camera.a);
        AppHelper.writeFloat(parcel, 2, camera.a_3);
        AppHelper.writeFloat(parcel, 3, camera.b);
        AppHelper.writeFloat(parcel, 4, camera.c);
        AppHelper.finishObjectHeader(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaCamera[size];
    }
}
