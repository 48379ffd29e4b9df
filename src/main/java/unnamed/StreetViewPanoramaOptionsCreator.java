/*
 * Reads and writes StreetViewPanoramaOptions as a block of tagged fields inside a Parcel, through
 * AppHelper calls. The writer opens a header, writes fields 1 to 10 in order, leaving out field 5
 * when it is null, and closes the header. The reader loops over tagged fields up to the block end,
 * in any order, and then builds the options through one constructor call. createFromParcel uses
 * the reader, and fields absent from the stream keep their null or zero defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewPanoramaOptionsCreator implements Parcelable.Creator {
    /**
     * Fields left unset keep their defaults: null for the objects and radius, and 0 for the
     * version and the five flag bytes.
     */
    public static StreetViewPanoramaOptions readOptions(Parcel parcel) {
        byte field10Enabled = 0;
        // The returned position marks where this object's block ends, and the loop must stop
        // exactly there.
        int end = AppHelper.validateObjectHeader(parcel);
        byte streetNamesEnabled = 0;
        byte panningEnabled = 0;
        byte zoomEnabled = 0;
        byte userNavigationEnabled = 0;
        Integer radius = null;
        LatLng position = null;
        String panoramaId = null;
        StreetViewPanoramaCamera camera = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of each field header pick the field, and the whole header is
            // passed on to the helpers. For example, a header whose low bits are 5 selects the
            // radius case.
            switch (65535 & readInt) {
                case 1:
                    versionCode = AppHelper.readIntField(parcel, readInt);
                    continue;
                case 2:
                    camera = AppHelper.readParcelableField(parcel, readInt, StreetViewPanoramaCamera.CREATOR);
                    continue;
                case 3:
                    panoramaId = AppHelper.readStringField(parcel, readInt);
                    continue;
                case 4:
                    position = AppHelper.readParcelableField(parcel, readInt, LatLng.CREATOR);
                    continue;
                case 5:
                    // A size of 0 means null and leaves radius null. A size of 4 reads one int.
                    // Any other size, such as 8, is rejected with a message showing it in decimal
                    // and hex.
                    int readFieldSize = AppHelper.readFieldSize(parcel, readInt);
                    if (readFieldSize == 0) {
                        radius = null;
                        continue;
                    } else if (readFieldSize != 4) {
                        throw new a$a("Expected size 4 got " + readFieldSize + " (0x" + Integer.toHexString(readFieldSize) + ")", parcel);
                    } else {
                        radius = Integer.valueOf(parcel.readInt());
                        continue;
                    }
                case 6:
                    userNavigationEnabled = AppHelper.readByteField(parcel, readInt);
                    continue;
                case 7:
                    zoomEnabled = AppHelper.readByteField(parcel, readInt);
                    continue;
                case 8:
                    panningEnabled = AppHelper.readByteField(parcel, readInt);
                    continue;
                case 9:
                    streetNamesEnabled = AppHelper.readByteField(parcel, readInt);
                    continue;
                case 10:
                    field10Enabled = AppHelper.readByteField(parcel, readInt);
                    continue;
                default:
                    // A field id this reader does not know is stepped over rather than causing a
                    // failure.
                    AppHelper.skipField(parcel, readInt);
                    continue;
            }
        }
        // The loop exits once the position reaches or passes end, so this test fails only when a
        // field read ran past the block.
        if (parcel.dataPosition() != end) {
            throw new a$a("Overread allowed size end=" + end, parcel);
        }
        return new StreetViewPanoramaOptions(versionCode, camera, panoramaId, position, radius, userNavigationEnabled, zoomEnabled, panningEnabled, streetNamesEnabled, field10Enabled);
    }

    public static void writeOptions(StreetViewPanoramaOptions options, Parcel parcel, int flags) {
        // The handle returned here is needed by finishObjectHeader to close the block once every
        // field is written.
        int beginObjectHeader = AppHelper.beginObjectHeader(parcel, 20293);
        AppHelper.writeIntField(parcel, 1, options.a_3);
        AppHelper.writeParcelableField(parcel, 2, options.a_4, flags);
        AppHelper.writeStringField(parcel, 3, options.a_8);
        AppHelper.writeParcelableField(parcel, 4, options.a_5, flags);
        Integer num = options.a_6;
        // A null value writes no field 5 at all, and the reader then leaves radius null.
        if (num != null) {
            AppHelper.writeFieldHeader(parcel, 5, 4);
            parcel.writeInt(num.intValue());
        }
        // Fields 6 to 10 are each written as a byte through boxByte, and the reader takes them
        // back with readByteField in the same slots.
        AppHelper.writeByteField(parcel, 6, AppHelper.boxByte(options.a));
        AppHelper.writeByteField(parcel, 7, AppHelper.boxByte(options.b));
        AppHelper.writeByteField(parcel, 8, AppHelper.boxByte(options.c));
        AppHelper.writeByteField(parcel, 9, AppHelper.boxByte(options.d));
        AppHelper.writeByteField(parcel, 10, AppHelper.boxByte(options.e));
        // This closes the block opened at the start and must come after the last field.
        AppHelper.finishObjectHeader(parcel, beginObjectHeader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readOptions(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StreetViewPanoramaOptions[i];
    }
}
