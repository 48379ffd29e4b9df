/*
 * Turns StreetViewPanoramaLink into and out of a Parcel as three numbered fields inside one object
 * header. Here the reading loop sits directly in createFromParcel rather than in a separate static
 * reader. It walks the fields by id until the end offset and fails when a field overruns it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;

/**
 * Defines the description for a Parcelable object, by providing methods to create one or more instances of the described Parcelable object, and to create arrays of that Parcelable object.
 */
public final class StreetViewPanoramaLinkCreator implements Parcelable.Creator {
    public StreetViewPanoramaLinkCreator() {
    }

    public static void writeToParcel(StreetViewPanoramaLink link, Parcel parcel) {
        // Keep the returned value for finishObjectHeader; ids 1 to 3 must match the switch in
        // createFromParcel.
        int header = AppHelper.beginObjectHeader(parcel, 20293);
        AppHelper.writeInt(parcel, 1, link.a);
        AppHelper.writeString(parcel, 2, link.a_3);
        AppHelper.writeFloat(parcel, 3, link.a_4);
        AppHelper.finishObjectHeader(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The result is used as the end offset: fields are read while the position is below it.
        int end = AppHelper.readHeader(parcel);
        // A missing field 2 leaves panoId null, and missing fields 1 and 3 leave zero.
        String panoId = null;
        float bearing = 0.0F;
        int versionCode = 0;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits hold the field id
            switch(0xffff & header) {
                case 1:
                    versionCode = AppHelper.readInt(parcel, header);
                    break;
                case 2:
                    panoId = AppHelper.readString(parcel, header);
                    break;
                case 3:
                    bearing = AppHelper.readFloat(parcel, header);
                    break;
                default:
                    AppHelper.skipUnknownField(parcel, header);
            }
        }

        // A final position past end means a field overran the object, so the read fails instead of
        // returning a link.
        if(parcel.dataPosition() != end) {
            throw new a$a("Overread allowed size end=" + end, parcel);
        } else {
            return new StreetViewPanoramaLink(versionCode, panoId, bearing);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaLink[size];
    }
}
