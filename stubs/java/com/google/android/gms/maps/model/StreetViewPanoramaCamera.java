/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class StreetViewPanoramaCamera implements Parcelable {
    public static final Parcelable.Creator<StreetViewPanoramaCamera> CREATOR = new Parcelable.Creator<StreetViewPanoramaCamera>() {
        public StreetViewPanoramaCamera createFromParcel(Parcel in) {
            return new StreetViewPanoramaCamera(in.readInt(), in.readFloat(), in.readFloat(), in.readFloat());
        }
        public StreetViewPanoramaCamera[] newArray(int size) { return new StreetViewPanoramaCamera[size]; }
    };

    public final int a;
    /** Zoom, tilt, bearing. */
    public final float a_3, b, c;

    public StreetViewPanoramaCamera(int versionCode, float zoom, float tilt, float bearing) {
        a = versionCode;
        a_3 = zoom;
        b = tilt;
        c = bearing;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        out.writeFloat(a_3);
        out.writeFloat(b);
        out.writeFloat(c);
    }
}
