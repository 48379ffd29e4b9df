/*
 * Turns StreetViewPanoramaLocation into and out of a Parcel as four numbered fields inside one
 * object header. Field 2 holds an array of links decoded through StreetViewPanoramaLink.CREATOR,
 * and field 3 holds a LatLng decoded through LatLng.CREATOR, so this format depends on those
 * nested ones. readFromParcel reads by id, in any order, until the end offset and fails on an
 * overrun.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

/**
 * Defines the description for a Parcelable object, by providing methods to create one or more instances of the described Parcelable object, and to create arrays of that Parcelable object.
 */
public final class StreetViewPanoramaLocationCreator implements Parcelable.Creator {
    public StreetViewPanoramaLocationCreator() {
    }

    public static StreetViewPanoramaLocation readFromParcel(Parcel parcel) {
        int end = AppHelper.readHeader(parcel);
        // A field missing from the parcel leaves its value null, or 0 for versionCode.
        StreetViewPanoramaLink[] links = null;
        LatLng position = null;
        String panoId = null;
        int versionCode = 0;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits hold the field id
            switch(0xffff & header) {
                case 1:
                    versionCode = AppHelper.readInt(parcel, header);
                    break;
                case 2:
                    // The link creator decodes each element, so its field layout must stay
                    // compatible with what the writer sends.
                    links = AppHelper.readTypedArray(parcel, header, StreetViewPanoramaLink.CREATOR);
                    break;
                case 3:
                    position = AppHelper.readParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 4:
                    panoId = AppHelper.readString(parcel, header);
                    break;
                default:
                    AppHelper.skipUnknownField(parcel, header);
            }
        }

        // The loop ends at or past end; any position other than end means a field overran the
        // object.
        if(parcel.dataPosition() != end) {
            throw new a$a("Overread allowed size end=" + end, parcel);
        } else {
            return new StreetViewPanoramaLocation(versionCode, links, position, panoId);
        }
    }

    public static void writeToParcel(StreetViewPanoramaLocation location, Parcel parcel, int flags) {
        int header = AppHelper.beginObjectHeader(parcel, 20293);
        AppHelper.writeInt(parcel, 1, location.a);
        // The same flags are passed on to the nested array and LatLng writers.
        AppHelper.writeTypedArray(parcel, 2, location.a_3, flags);
        AppHelper.writeParcelable(parcel, 3, location.a_4, flags);
        AppHelper.writeString(parcel, 4, location.a_5);
        AppHelper.finishObjectHeader(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaLocation[size];
    }
}
