/*
 * Turns MarkerOptions into and out of a Parcel as a sequence of numbered fields inside one object
 * header. writeToParcel emits fields 1 to 14 in order between beginObjectHeader and
 * finishObjectHeader. readFromParcel walks the fields until the object's end offset, assigns each
 * by its id in any order and hands unknown ids to AppHelper.skipUnknownField. Fields absent from
 * the parcel keep the defaults set at the top of readFromParcel, and createFromParcel and newArray
 * let Android's Parcelable machinery use this class.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Defines the description for a Parcelable object, by providing methods to create one or more instances of the described Parcelable object, and to create arrays of that Parcelable object.
 */
public final class MarkerOptionsCreator implements Parcelable.Creator {
    public MarkerOptionsCreator() {
    }

    /**
     * Reads a MarkerOptions from the parcel.
     * @param parcel The Parcel to read the object from.
     * @return object from parcel
     */
    public static MarkerOptions readFromParcel(Parcel parcel) {
        // The returned value serves as the end offset of this object's fields: the loop reads
        // while the position is below it, and finishing anywhere else fails.
        int end = AppHelper.readHeader(parcel);
        int versionCode = 0;
        LatLng position = null;
        String title = null;
        String snippet = null;
        IBinder icon = null;
        float anchorU = 0.0F;
        float anchorV = 0.0F;
        boolean draggable = false;
        boolean visible = false;
        boolean flat = false;
        float rotation = 0.0F;
        // These defaults apply only when a field is missing. An absent field 12 leaves 0.5 and an
        // absent field 14 leaves 1.0, while the other floats fall back to 0 and the three flags to
        // false.
        float infoWindowAnchorU = 0.5F;
        float infoWindowAnchorV = 0.0F;
        float alpha = 1.0F;

        // Each branch must move the position past its field, or this loop never ends.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits hold the field id
            switch(0xffff & header) {
                case 1:
                    versionCode = AppHelper.readInt(parcel, header);
                    break;
                case 2:
                    position = AppHelper.readParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    title = AppHelper.readString(parcel, header);
                    break;
                case 4:
                    snippet = AppHelper.readString(parcel, header);
                    break;
                case 5:
                    icon = AppHelper.readBinder(parcel, header);
                    break;
                case 6:
                    anchorU = AppHelper.readFloat(parcel, header);
                    break;
                case 7:
                    anchorV = AppHelper.readFloat(parcel, header);
                    break;
                case 8:
                    draggable = AppHelper.readBoolean(parcel, header);
                    break;
                case 9:
                    visible = AppHelper.readBoolean(parcel, header);
                    break;
                case 10:
                    flat = AppHelper.readBoolean(parcel, header);
                    break;
                case 11:
                    rotation = AppHelper.readFloat(parcel, header);
                    break;
                case 12:
                    infoWindowAnchorU = AppHelper.readFloat(parcel, header);
                    break;
                case 13:
                    infoWindowAnchorV = AppHelper.readFloat(parcel, header);
                    break;
                case 14:
                    alpha = AppHelper.readFloat(parcel, header);
                    break;
                default:
                    AppHelper.skipUnknownField(parcel, header);
            }
        }

        // The loop exits only at or past end, so an unequal position means a field overran the
        // object's boundary. The read then fails with end in the message instead of returning
        // partial data.
        if(parcel.dataPosition() != end) {
            throw new a$a("Overread allowed size end=" + end, parcel);
        } else {
            // Constructor arguments follow field ids 1 to 14 in order.
            return new MarkerOptions(versionCode, position, title, snippet, icon, anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha);
        }
    }

    public static void writeToParcel(MarkerOptions markerOptions, Parcel parcel, int flags) {
        // Keeps the returned value because finishObjectHeader needs it to close the object after
        // the last field.
        int header = AppHelper.beginObjectHeader(parcel, 20293);
        // The field ids written here must match the ids readFromParcel switches on; renumbering or
        // reusing one would put a value into another property on read.
        AppHelper.writeInt(parcel, 1, markerOptions.a_3);
        AppHelper.writeParcelable(parcel, 2, markerOptions.a_4, flags);
        AppHelper.writeString(parcel, 3, markerOptions.a_5);
        AppHelper.writeString(parcel, 4, markerOptions.b_4);
        // A null a_6 is written as a null binder; otherwise the binder of its nested a is sent.
        AppHelper.writeBinder(parcel, 5, markerOptions.a_6 == null ? null : markerOptions.a_6.a.asBinder());
        AppHelper.writeFloat(parcel, 6, markerOptions.a_7);
        AppHelper.writeFloat(parcel, 7, markerOptions.b);
        AppHelper.writeBoolean(parcel, 8, markerOptions.a_8);
        AppHelper.writeBoolean(parcel, 9, markerOptions.b_2);
        AppHelper.writeBoolean(parcel, 10, markerOptions.c);
        AppHelper.writeFloat(parcel, 11, markerOptions.c_3);
        AppHelper.writeFloat(parcel, 12, markerOptions.d);
        AppHelper.writeFloat(parcel, 13, markerOptions.e);
        AppHelper.writeFloat(parcel, 14, markerOptions.f);
        AppHelper.finishObjectHeader(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Only allocates the array; its elements stay null.
        return new MarkerOptions[size];
    }
}
