/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps.model;

import android.os.IBinder;

public final class MarkerOptions {
    public int a_3 = 1;
    public LatLng a_4;
    /** Title and snippet. */
    public String a_5, b_4;
    public BitmapDescriptor a_6;
    /** Anchor u, v. */
    public float a_7 = 0.5F, b = 1.0F;
    /** Draggable, visible, flat. */
    public boolean a_8, b_2 = true, c;
    /** Rotation, info-window anchor u, v, alpha. */
    public float c_3, d = 0.5F, e, f = 1.0F;
    /** The icon as it came from a parcel. */
    public IBinder iconBinder;

    public MarkerOptions() {
    }

    public MarkerOptions(int versionCode, LatLng position, String title, String snippet, IBinder icon, float anchorU, float anchorV,
            boolean draggable, boolean visible, boolean flat, float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha) {
        a_3 = versionCode;
        a_4 = position;
        a_5 = title;
        b_4 = snippet;
        iconBinder = icon;
        a_7 = anchorU;
        b = anchorV;
        a_8 = draggable;
        b_2 = visible;
        c = flat;
        c_3 = rotation;
        d = infoWindowAnchorU;
        e = infoWindowAnchorV;
        f = alpha;
    }

    public MarkerOptions position(LatLng position) { a_4 = position; return this; }
    public MarkerOptions title(String title) { a_5 = title; return this; }
    public MarkerOptions snippet(String snippet) { b_4 = snippet; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { a_6 = icon; return this; }
}
