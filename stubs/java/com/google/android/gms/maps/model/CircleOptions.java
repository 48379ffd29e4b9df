/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps.model;

public final class CircleOptions {
    /** Centre. */
    public LatLng a;
    public double radius;
    /** Stroke width. */
    public float a_4 = 10.0F;
    public int strokeColor = 0xFF000000;
    /** Fill colour. */
    public int c;
    public boolean visible = true;

    public CircleOptions() {
    }

    /** Returns these options for further setting. */
    public CircleOptions b() {
        return this;
    }

    /** Returns these options for further setting. */
    public CircleOptions a() {
        return this;
    }
}
