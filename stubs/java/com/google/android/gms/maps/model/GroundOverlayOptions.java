/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.IInterface;

public final class GroundOverlayOptions {
    public int a_3;
    public BitmapDescriptor a_4;
    public LatLng a_5;
    /** Width and height. */
    public float a_6, b;
    public LatLngBounds a_8;
    /** Bearing and z-index. */
    public float c, d;
    public boolean a_7;
    /** Transparency and anchor u, v. */
    public float e, f, g;

    public GroundOverlayOptions(int versionCode, final IBinder image, LatLng location, float width, float height, LatLngBounds bounds,
            float bearing, float zIndex, boolean visible, float transparency, float anchorU, float anchorV) {
        a_3 = versionCode;
        a_4 = new BitmapDescriptor(new IInterface() {
            public IBinder asBinder() { return image; }
        });
        a_5 = location;
        a_6 = width;
        b = height;
        a_8 = bounds;
        c = bearing;
        d = zIndex;
        a_7 = visible;
        e = transparency;
        f = anchorU;
        g = anchorV;
    }
}
