/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class PolylineOptions {
    public int a_4;
    public List a_5;
    /** Width. */
    public float a;
    /** Colour. */
    public int b;
    /** Z-index. */
    public float b_2;
    /** Visible, geodesic. */
    public boolean a_3, b_4;

    public PolylineOptions(int versionCode, List points, float width, int color, float zIndex, boolean visible, boolean geodesic) {
        a_4 = versionCode;
        a_5 = points;
        a = width;
        b = color;
        b_2 = zIndex;
        a_3 = visible;
        b_4 = geodesic;
    }
}
