/*
 * Reads and writes LatLngBounds as three tagged fields: an int under id 1, and two LatLng values
 * under ids 2 and 3. The reader loops over field headers up to the end position given by the
 * object header and skips unknown ids. Stopping anywhere other than that end is an error.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {

    public LatLngBoundsCreator() {
    }

    public static LatLngBounds readLatLngBounds(Parcel parcel) {
        int i = AppHelper.readObjectHeader(parcel);
        int j = 0;
        LatLng latlng = null;
        LatLng latlng1 = null;
        while(parcel.dataPosition() < i)  {
            int k = parcel.readInt();
            switch(0xffff & k) {
            case 1: // '\001'
                j = AppHelper.readInt(parcel, k);
                break;
            case 2: // '\002'
                // Field 2 becomes the second constructor argument and field 3 the third, which
                // matches the writer: a_3 is written under id 2 and b under id 3.
                latlng1 = AppHelper.readParcelable(parcel, k, LatLng.CREATOR);
                break;
            case 3: // '\003'
               latlng = AppHelper.readParcelable(parcel, k, LatLng.CREATOR);
            	break;
            default:
                AppHelper.skipUnknownField(parcel, k);
            	break;
            }
        }
        
        // Stopping exactly at the end is required; any other position throws instead of building
        // bounds.
        if(parcel.dataPosition() != i)
            throw new a$a((new StringBuilder()).append("Overread allowed size end=").append(i).toString(), parcel);
        else
            return new LatLngBounds(j, latlng1, latlng);
    }

    public static void writeLatLngBounds(LatLngBounds latlngbounds, Parcel parcel, int i)
    {
        int j = AppHelper.beginObjectHeader(parcel, 20293);
        AppHelper.write(parcel, 1, latlngbounds.a);
        // The flags i are passed through for the nested LatLng writes.
        AppHelper.write(parcel, 2, latlngbounds.a_3, i);
        AppHelper.write(parcel, 3, latlngbounds.b, i);
        AppHelper.finishObjectHeader(parcel, j);
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return readLatLngBounds(parcel);
    }

    public final Object[] newArray(int i)
    {
        return new LatLngBounds[i];
    }
}
