/*
 * Reads and writes LatLng as three tagged fields, with an int under id 1 and doubles under ids 2
 * and 3. The reader dispatches on the low 16 bits of each field header until it reaches the end
 * position from the object header. Missing fields default to 0, and unknown ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {

    public LatLngCreator() {
    }

    public static LatLng readLatLng(Parcel parcel)
    {
        // This end position bounds the loop, and afterwards it must match the read position
        // exactly.
        int i = AppHelper.readObjectHeader(parcel);
        int j = 0;
        double d = 0.0D;
        double d1 = 0.0D;
        while(parcel.dataPosition() < i) 
        {
            int k = parcel.readInt();
            switch(0xffff & k)
            {
            case 1: // '\001'
                j = AppHelper.readInt(parcel, k);
            	break;
            case 2: // '\002'
                d = AppHelper.readDouble(parcel, k);
            	break;
            case 3: // '\003'
                // Field 3 becomes the third constructor argument, after field 2.
                d1 = AppHelper.readDouble(parcel, k);
            	break;
            default:
                AppHelper.skipUnknownField(parcel, k);
            	break;
            }
        }
        if(parcel.dataPosition() != i)
            throw new a$a((new StringBuilder()).append("Overread allowed size end=").append(i).toString(), parcel);
        else
            return new LatLng(j, d, d1);
    }

    /**
     * Takes no flags argument because every field is a primitive. The ids 1 to 3 must match the
     * cases in readLatLng.
     */
    public static void writeLatLng(LatLng latlng, Parcel parcel)
    {
        int i = AppHelper.beginObjectHeader(parcel, 20293);
        AppHelper.write(parcel, 1, latlng.a);
        AppHelper.write(parcel, 2, latlng.a_3);
        AppHelper.write(parcel, 3, latlng.b);
        AppHelper.finishObjectHeader(parcel, i);
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return readLatLng(parcel);
    }

    public final Object[] newArray(int i)
    {
        return new LatLng[i];
    }
}
