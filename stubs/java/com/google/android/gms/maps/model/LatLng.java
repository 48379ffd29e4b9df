/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {
    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        public LatLng createFromParcel(Parcel in) { return new LatLng(in.readInt(), in.readDouble(), in.readDouble()); }
        public LatLng[] newArray(int size) { return new LatLng[size]; }
    };

    public final int a;
    public final double a_3;
    public final double b;
    public final double latitude;
    public final double longitude;

    /**
     * Latitude and longitude are stored exactly as given. The Play services LatLng clamps latitude
     * to -90..90 and wraps longitude into -180..180, so a longitude of 200 there becomes -160.
     */
    public LatLng(int versionCode, double latitude, double longitude) {
        this.a = versionCode;
        this.latitude = this.a_3 = latitude;
        this.longitude = this.b = longitude;
    }

    public LatLng(double latitude, double longitude) {
        this(1, latitude, longitude);
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
