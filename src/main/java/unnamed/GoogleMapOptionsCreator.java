/*
 * Reads and writes GoogleMapOptions as a tagged parcel record, and exposes the reader as a
 * Parcelable.Creator. Fields 1 and 4 are ints, field 5 a CameraPosition, and fields 2, 3 and 6 to
 * 11 single bytes. writeToParcel emits them in id order between a header begun and finished around
 * the record, while readFromParcel accepts them in any order up to the record's end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    public static GoogleMapOptions readFromParcel(Parcel parcel) {
        // Every field starts at zero or null, so a field absent from the parcel keeps that
        // default.
        byte option11 = 0;
        // Returns the position where this record ends; the loop reads fields until the parcel
        // reaches it.
        int size = AppHelper.readHeader(parcel);
        CameraPosition cameraPosition = null;
        byte option10 = 0;
        byte option9 = 0;
        byte option8 = 0;
        byte option7 = 0;
        byte option6 = 0;
        int mapType = 0;
        byte compassEnabled = 0;
        byte zoomControlsEnabled = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The low 16 bits of each field header are the field id; the AppHelper read calls take
            // the whole header.
            switch (65535 & header) {
                case 1:
                    versionCode = AppHelper.readInt(parcel, header);
                    break;
                case 2:
                    compassEnabled = AppHelper.readByte(parcel, header);
                    break;
                case 3:
                    zoomControlsEnabled = AppHelper.readByte(parcel, header);
                    break;
                case 4:
                    mapType = AppHelper.readInt(parcel, header);
                    break;
                case 5:
                    cameraPosition = AppHelper.readParcelable(parcel, header, CameraPosition.CREATOR);
                    break;
                case 6:
                    option6 = AppHelper.readByte(parcel, header);
                    break;
                case 7:
                    option7 = AppHelper.readByte(parcel, header);
                    break;
                case 8:
                    option8 = AppHelper.readByte(parcel, header);
                    break;
                case 9:
                    option9 = AppHelper.readByte(parcel, header);
                    break;
                case 10:
                    option10 = AppHelper.readByte(parcel, header);
                    break;
                case 11:
                    option11 = AppHelper.readByte(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel carrying extra fields still parses.
                    AppHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Landing exactly on the end shows no field read past the record; landing beyond it throws
        // ParseException.
        if (parcel.dataPosition() == size) {
            return new GoogleMapOptions(versionCode, compassEnabled, zoomControlsEnabled, mapType, cameraPosition, option6, option7, option8, option9, option10, option11);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + size, parcel);
    }

    public static void writeToParcel(GoogleMapOptions googleMapOptions, Parcel parcel, int flags) {
        // The returned position must be passed to finishObjectHeader once every field has been
        // written.
        int header = AppHelper.beginObjectHeader(parcel, 20293);
        AppHelper.writeInt(parcel, 1, googleMapOptions.a);
        // Each byte field goes through AppHelper.toInt before writeByte; readFromParcel gets it
        // back with readByte under the same id.
        AppHelper.writeByte(parcel, 2, AppHelper.toInt(googleMapOptions.a_3));
        AppHelper.writeByte(parcel, 3, AppHelper.toInt(googleMapOptions.b_2));
        AppHelper.writeInt(parcel, 4, googleMapOptions.b);
        // flags is passed on so the CameraPosition is written with the caller's parcel flags.
        AppHelper.writeParcelable(parcel, 5, googleMapOptions.a_4, flags);
        AppHelper.writeByte(parcel, 6, AppHelper.toInt(googleMapOptions.c));
        AppHelper.writeByte(parcel, 7, AppHelper.toInt(googleMapOptions.d));
        AppHelper.writeByte(parcel, 8, AppHelper.toInt(googleMapOptions.e));
        AppHelper.writeByte(parcel, 9, AppHelper.toInt(googleMapOptions.f));
        AppHelper.writeByte(parcel, 10, AppHelper.toInt(googleMapOptions.g));
        AppHelper.writeByte(parcel, 11, AppHelper.toInt(googleMapOptions.h));
        AppHelper.finishObjectHeader(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleMapOptions[i];
    }
}
