/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLngBounds implements Parcelable {
    public static final Parcelable.Creator<LatLngBounds> CREATOR = new Parcelable.Creator<LatLngBounds>() {
        public LatLngBounds createFromParcel(Parcel in) {
            return new LatLngBounds(in.readInt(), LatLng.CREATOR.createFromParcel(in), LatLng.CREATOR.createFromParcel(in));
        }
        public LatLngBounds[] newArray(int size) { return new LatLngBounds[size]; }
    };

    public final int a;
    /** South-west and north-east corners. */
    public final LatLng a_3, b;

    public LatLngBounds(int versionCode, LatLng southwest, LatLng northeast) {
        this.a = versionCode;
        this.a_3 = southwest;
        this.b = northeast;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        a_3.writeToParcel(out, flags);
        b.writeToParcel(out, flags);
    }
}
