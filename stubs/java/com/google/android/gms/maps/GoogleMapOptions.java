/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions implements Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them. The Play services class uses
     * its own tagged parcel layout, so neither class can read the other's parcels.
     */
    public static final Parcelable.Creator<GoogleMapOptions> CREATOR = new Parcelable.Creator<GoogleMapOptions>() {
        public GoogleMapOptions createFromParcel(Parcel in) {
            byte[] flags = new byte[8];
            int version = in.readInt();
            int mapType = in.readInt();
            in.readByteArray(flags);
            CameraPosition camera = in.readInt() == 0 ? null : CameraPosition.CREATOR.createFromParcel(in);
            return new GoogleMapOptions(version, flags[0], flags[1], mapType, camera, flags[2], flags[3], flags[4], flags[5], flags[6], flags[7]);
        }
        public GoogleMapOptions[] newArray(int size) { return new GoogleMapOptions[size]; }
    };

    /** Version code and map type. */
    public int a = 1, b = -1;
    public CameraPosition a_4;
    /** Compass, zoom controls, then six more switches; null means unset. */
    public Boolean a_3, b_2, c, d, e, f, g, h;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions(int versionCode, byte compass, byte zoomControls, int mapType, CameraPosition camera,
            byte o6, byte o7, byte o8, byte o9, byte o10, byte o11) {
        a = versionCode;
        a_3 = toBoolean(compass);
        b_2 = toBoolean(zoomControls);
        b = mapType;
        a_4 = camera;
        c = toBoolean(o6);
        d = toBoolean(o7);
        e = toBoolean(o8);
        f = toBoolean(o9);
        g = toBoolean(o10);
        h = toBoolean(o11);
    }

    /** Map attributes in layout XML are not read by the stand-in: default options. */
    public static GoogleMapOptions createFromAttributes(Context context, AttributeSet attrs) {
        return new GoogleMapOptions();
    }

    static Boolean toBoolean(byte b) {
        return b == 1 ? Boolean.TRUE : b == 0 ? Boolean.FALSE : null;
    }

    static byte toByte(Boolean b) {
        return b == null ? -1 : b ? (byte) 1 : (byte) 0;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        out.writeInt(b);
        out.writeByteArray(new byte[] { toByte(a_3), toByte(b_2), toByte(c), toByte(d), toByte(e), toByte(f), toByte(g), toByte(h) });
        out.writeInt(a_4 == null ? 0 : 1);
        if (a_4 != null) {
            a_4.writeToParcel(out, flags);
        }
    }
}
