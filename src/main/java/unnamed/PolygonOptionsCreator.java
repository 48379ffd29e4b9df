/*
 * Turns PolygonOptions into and out of a Parcel as numbered fields inside one object header, but
 * with a nested list of hole lists under field 3. writeToParcel wraps that list in its own
 * begin/finish header and skips the field when holes is null. readFromParcel reads the list with
 * Parcel.readList and then jumps to the field's end by its size. readFromParcel is an instance
 * method because it takes the class loader from getClass().
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the description for a Parcelable object, by providing methods to create one or more instances of the described Parcelable object, and to create arrays of that Parcelable object.
 */
public final class PolygonOptionsCreator implements Parcelable.Creator {
    public PolygonOptionsCreator() {
    }

    public static void writeToParcel(PolygonOptions polygonOptions, Parcel parcel) {
        int header = AppHelper.beginObjectHeader(parcel, 20293);
        AppHelper.writeInt(parcel, 1, polygonOptions.a_4);
        AppHelper.writeTypedList(parcel, 2, polygonOptions.a_5);
        // Field 3 is written only when holes is non-null, so a null holes list reads back as an
        // empty list.
        List<List<LatLng>> holes = polygonOptions.b_5;
        if (holes != null) {
            // The same begin/finish pair used for the outer object, here with id 3, brackets the
            // raw writeList so that the reader can find where the field ends.
            int holesHeader = AppHelper.beginObjectHeader(parcel, 3);
            parcel.writeList(holes);
            AppHelper.finishObjectHeader(parcel, holesHeader);
        }
        AppHelper.writeFloat(parcel, 4, polygonOptions.a);
        AppHelper.writeInt(parcel, 5, polygonOptions.b);
        AppHelper.writeInt(parcel, 6, polygonOptions.c);
        AppHelper.writeFloat(parcel, 7, polygonOptions.b_2);
        AppHelper.writeBoolean(parcel, 8, polygonOptions.a_3);
        AppHelper.writeBoolean(parcel, 9, polygonOptions.b_4);
        AppHelper.finishObjectHeader(parcel, header);
    }

    public final PolygonOptions readFromParcel(Parcel parcel) {
        int end = AppHelper.readHeader(parcel);
        boolean visible = false;
        boolean geodesic = false;
        ArrayList points = null;
        // Starts empty rather than null, unlike points, so the result has a holes list even when
        // field 3 is absent.
        ArrayList holes = new ArrayList();
        float strokeWidth = 0.0F;
        int fillColor = 0;
        int strokeColor = 0;
        float zIndex = 0.0F;
        int versionCode = 0;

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
                case 3: {
                    // Elements inside the hole lists are resolved with this creator's class
                    // loader.
                    ClassLoader classLoader = getClass().getClassLoader();
                    int size = AppHelper.readSize(parcel, header);
                    int dataPosition = parcel.dataPosition();
                    // A size of zero skips the read, and holes stays empty.
                    if (size != 0) {
                        parcel.readList(holes, classLoader);
                        // Jumps to the field's recorded end no matter how much readList consumed.
                        // For example, a field of size 40 whose body starts at position 100 leaves
                        // the position at 140.
                        parcel.setDataPosition(size + dataPosition);
                    }
                    break;
                }
                case 4:
                    strokeWidth = AppHelper.readFloat(parcel, header);
                    break;
                case 5:
                    strokeColor = AppHelper.readInt(parcel, header);
                    break;
                case 6:
                    fillColor = AppHelper.readInt(parcel, header);
                    break;
                case 7:
                    zIndex = AppHelper.readFloat(parcel, header);
                    break;
                case 8:
                    visible = AppHelper.readBoolean(parcel, header);
                    break;
                case 9:
                    geodesic = AppHelper.readBoolean(parcel, header);
                    break;
                default:
                    AppHelper.skipUnknownField(parcel, header);
            }
        }

        // The loop stops at or past end, so an unequal position means a field overran the object.
        if(parcel.dataPosition() != end) {
            throw new a$a("Overread allowed size end=" + end, parcel);
        } else {
            // Stroke color comes from field 5 and fill color from field 6, and the constructor
            // takes them in that order.
            return new PolygonOptions(versionCode, points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PolygonOptions[size];
    }
}
