/*
 * Serializes and restores fi objects through a Parcel using the same id-tagged layout as the fk
 * creator. There are sixteen numbered fields, including three Bundles, a string list and five
 * nested Parcelables that are rebuilt through their own CREATOR objects. writeToParcel forwards
 * the caller's flags to every nested Parcelable. readFromParcel checks that decoding ended exactly
 * at the object's end position before it constructs fi.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.internal.safeparcel.a$a;

import java.util.ArrayList;

public final class AdRequestParcelCreator implements Parcelable.Creator {
	
	/**
	 * Locals keep their defaults (0, null or false) for any id not present, so an fi is built even
	 * from a parcel carrying only some fields.
	 */
	public static com.google.android.gms.internal.fi readFromParcel(Parcel parcel) {
	       int end = AppHelper.readObjectHeader(parcel);
	       int version = 0;
	       Bundle firstBundle = null;
	       com.google.android.gms.internal.av inf = null;
	       com.google.android.gms.internal.ay poster = null;
	       String str = null;
	       ApplicationInfo appInfo = null;
	       PackageInfo pckInfo = null;
	       String str2 = null;
	       String str3 = null;
	       String str4 = null;
	       com.google.android.gms.internal.gt cInfo = null;
	       Bundle secondBundle = null;
	       int numb2 = 0;
	       ArrayList<String> devs = null;
	       Bundle thirdBundle = null;
	       boolean flag = false;
	       while(parcel.dataPosition() < end) {
	           int header = parcel.readInt();
	           // The low 16 bits select the field; ids above 16 fall through to skipField.
	           switch(0xffff & header) {
	           case 1:
	               version = AppHelper.readInt(parcel, header);
	               break;
	           case 2:
	               firstBundle = AppHelper.readBundle(parcel, header);
	               break;
	           case 3:
	               // Nested objects are decoded by the CREATOR passed in, so their inner layout is
	               // defined by those classes and not by this switch.
	               inf = AppHelper.readParcelable(parcel, header, com.google.android.gms.internal.av.CREATOR);
	               break;
	           case 4:
	               poster = AppHelper.readParcelable(parcel, header, com.google.android.gms.internal.ay.CREATOR);
	               break;
	           case 5:
	               str = AppHelper.readString(parcel, header);
	               break;
	           case 6:
	               appInfo = AppHelper.readParcelable(parcel, header, ApplicationInfo.CREATOR);
	               break;
	           case 7:
	               pckInfo = AppHelper.readParcelable(parcel, header, PackageInfo.CREATOR);
	               break;
	           case 8:
	               str2 = AppHelper.readString(parcel, header);
	               break;
	           case 9:
	               str3 = AppHelper.readString(parcel, header);
	               break;
	           case 10:
	               str4 = AppHelper.readString(parcel, header);
	               break;
	           case 11:
	               cInfo = AppHelper.readParcelable(parcel, header, com.google.android.gms.internal.gt.CREATOR);
	               break;
	           case 12:
	               secondBundle = AppHelper.readBundle(parcel, header);
	               break;
	           case 13:
	               numb2 = AppHelper.readInt(parcel, header);
	               break;
	           case 14:
	               devs = AppHelper.readStringList(parcel, header);
	               break;
	           case 15:
	               thirdBundle = AppHelper.readBundle(parcel, header);
	               break;
	           case 16:
	               flag = AppHelper.readBoolean(parcel, header);
	               break;
	           default:
	               AppHelper.skipField(parcel, header);
	           }
	       }
	       // A position beyond end means a field read more than the header allowed; throwing keeps
	       // a misaligned parcel from yielding a half-decoded fi.
	       if(parcel.dataPosition() != end) {
	           throw new a$a("Overread allowed size end=" + end, parcel);
	       } else {
	           return new com.google.android.gms.internal.fi(version, firstBundle, inf, poster, str, appInfo, pckInfo, str2, str3, str4, cInfo, secondBundle, numb2, devs, thirdBundle, flag);
	       }
	   }

    /**
     * Fields are written in ascending id order, each matching the same-numbered case in
     * readFromParcel; flags reaches only the nested Parcelable writes, the only calls here that
     * take it.
     */
    public static void writeToParcel(com.google.android.gms.internal.fi request, Parcel parcel, int flags) {
    	int start = AppHelper.beginObjectHeader(parcel, 20293);
    	AppHelper.writeInt(parcel, 1, request.a);
    	AppHelper.writeBundle(parcel, 2, request.a_3);
    	AppHelper.writeParcelable(parcel, 3, request.a_4, flags);
    	AppHelper.writeParcelable(parcel, 4, request.a_5, flags);
    	AppHelper.writeString(parcel, 5, request.a_6);
    	AppHelper.writeParcelable(parcel, 6, request.a_8, flags);
    	AppHelper.writeParcelable(parcel, 7, request.a_9, flags);
    	AppHelper.writeString(parcel, 8, request.b);
    	AppHelper.writeString(parcel, 9, request.c);
    	AppHelper.writeString(parcel, 10, request.d);
    	AppHelper.writeParcelable(parcel, 11, request.a_10, flags);
    	AppHelper.writeBundle(parcel, 12, request.b_2);
    	AppHelper.writeInt(parcel, 13, request.b_4);
    	AppHelper.writeStringList(parcel, 14, request.a_11);
    	AppHelper.writeBundle(parcel, 15, request.c_3);
    	AppHelper.writeBoolean(parcel, 16, request.a_12);
    	// Closes the header opened with start; all field writes must sit between these two calls.
    	AppHelper.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new com.google.android.gms.internal.fi[size];
     }

	@Override
	public final Object createFromParcel(Parcel source) {
		// Lets the Parcelable framework reuse readFromParcel.
		return readFromParcel(source);
	}
}
