/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Play services class defines equals and hashCode over the panorama id and bearing, but this
 * stub compares links only by identity.
 */
public final class StreetViewPanoramaLink implements Parcelable {
    public static final Parcelable.Creator<StreetViewPanoramaLink> CREATOR = new Parcelable.Creator<StreetViewPanoramaLink>() {
        public StreetViewPanoramaLink createFromParcel(Parcel in) {
            return new StreetViewPanoramaLink(in.readInt(), in.readString(), in.readFloat());
        }
        public StreetViewPanoramaLink[] newArray(int size) { return new StreetViewPanoramaLink[size]; }
    };

    public final int a;
    public final String a_3;
    public final float a_4;

    public StreetViewPanoramaLink(int versionCode, String panoId, float bearing) {
        a = versionCode;
        a_3 = panoId;
        a_4 = bearing;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        out.writeString(a_3);
        out.writeFloat(a_4);
    }
}
