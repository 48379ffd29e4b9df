/*
 * Reads and writes GroundOverlayOptions in a tagged-field parcel format, so the object can be
 * passed through the Parcelable.Creator contract. The writer opens an object header, writes twelve
 * fields with ids 1 to 12, and then finishes the header. The reader takes the header's end
 * position, reads field headers until it reaches that position, and places each value by its id.
 * Fields that are missing keep the value 0, null or false.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GroundOverlayOptionsCreator implements Parcelable.Creator {

    public GroundOverlayOptionsCreator() {
    }

    /**
     * Builds the options from twelve fields. Ids with no case are skipped, so a parcel containing
     * extra fields still reads correctly.
     */
    public static GroundOverlayOptions readGroundOverlayOptions(Parcel parcel)
    {
        // The value returned here is used as the absolute end position of this object's data, and
        // the loop stops when that position is reached.
        int i = AppHelper.readObjectHeader(parcel);
        int j = 0;
        IBinder ibinder = null;
        LatLng latlng = null;
        float f = 0.0F;
        float f1 = 0.0F;
        LatLngBounds latlngbounds = null;
        float f2 = 0.0F;
        float f3 = 0.0F;
        boolean flag = false;
        float f4 = 0.0F;
        float f5 = 0.0F;
        float f6 = 0.0F;
        while(parcel.dataPosition() < i) 
        {
            int k = parcel.readInt();
            // The low 16 bits of each field header give the field id. The whole header k is passed
            // to the AppHelper readers along with the parcel.
            switch(0xffff & k)
            {
            case 1: // '\001'
                j = AppHelper.readInt(parcel, k);
            	break;
            case 2: // '\002'
                ibinder = AppHelper.readBinder(parcel, k);
            	break;
            case 3: // '\003'
                latlng = AppHelper.readParcelable(parcel, k, LatLng.CREATOR);
            	break;
            case 4: // '\004'
                f = AppHelper.readFloat(parcel, k);
            	break;
            case 5: // '\005'
                f1 = AppHelper.readFloat(parcel, k);
            	break;
            case 6: // '\006'
                latlngbounds = AppHelper.readParcelable(parcel, k, LatLngBounds.CREATOR);
            	break;
            case 7: // '\007'
                f2 = AppHelper.readFloat(parcel, k);
            	break;
            case 8: // '\b'
                f3 = AppHelper.readFloat(parcel, k);
            	break;
            case 9: // '\t'
                flag = AppHelper.readBoolean(parcel, k);
            	break;
            case 10: // '\n'
                f4 = AppHelper.readFloat(parcel, k);
            	break;
            case 11: // '\013'
                f5 = AppHelper.readFloat(parcel, k);
            	break;
            case 12: // '\f'
            	f6 = AppHelper.readFloat(parcel, k);
                break;
            default:
                AppHelper.skipUnknownField(parcel, k);
            	break;
            }
        }
        // Reading must end exactly at the header's end. Any other position throws an error naming
        // that end, rather than returning a partly read object.
        if(parcel.dataPosition() != i)
            throw new a$a((new StringBuilder()).append("Overread allowed size end=").append(i).toString(), parcel);
        else
            return new GroundOverlayOptions(j, ibinder, latlng, f, f1, latlngbounds, f2, f3, flag, f4, f5, f6);
    }

    public static void writeGroundOverlayOptions(GroundOverlayOptions groundoverlayoptions, Parcel parcel, int i)
    {
        // The position returned here is handed to finishObjectHeader once all fields have been
        // written.
        int j = AppHelper.beginObjectHeader(parcel, 20293);
        AppHelper.write(parcel, 1, groundoverlayoptions.a_3);
        // Field 2 is written as a binder taken from a_4.a, and the reader passes it on as a raw
        // IBinder.
        AppHelper.write(parcel, 2, groundoverlayoptions.a_4.a.asBinder());
        // The flags i are forwarded only to the nested parcelable fields 3 and 6.
        AppHelper.write(parcel, 3, groundoverlayoptions.a_5, i);
        AppHelper.write(parcel, 4, groundoverlayoptions.a_6);
        AppHelper.write(parcel, 5, groundoverlayoptions.b);
        AppHelper.write(parcel, 6, groundoverlayoptions.a_8, i);
        AppHelper.write(parcel, 7, groundoverlayoptions.c);
        AppHelper.write(parcel, 8, groundoverlayoptions.d);
        AppHelper.write(parcel, 9, groundoverlayoptions.a_7);
        AppHelper.write(parcel, 10, groundoverlayoptions.e);
        AppHelper.write(parcel, 11, groundoverlayoptions.f);
        AppHelper.write(parcel, 12, groundoverlayoptions.g);
        AppHelper.finishObjectHeader(parcel, j);
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return readGroundOverlayOptions(parcel);
    }

    /**
     * Returns a typed array, as the Creator contract requires.
     */
    public final Object[] newArray(int i)
    {
        return new GroundOverlayOptions[i];
    }
}
