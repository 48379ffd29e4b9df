/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class PolygonOptions {
    public int a_4;
    public List a_5;
    public List<List<LatLng>> b_5;
    /** Stroke width. */
    public float a;
    /** Stroke and fill colour. */
    public int b, c;
    /** Z-index. */
    public float b_2;
    /** Visible, geodesic. */
    public boolean a_3, b_4;

    public PolygonOptions(int versionCode, List points, List holes, float strokeWidth, int strokeColor, int fillColor, float zIndex,
            boolean visible, boolean geodesic) {
        a_4 = versionCode;
        a_5 = points;
        b_5 = holes;
        a = strokeWidth;
        b = strokeColor;
        c = fillColor;
        b_2 = zIndex;
        a_3 = visible;
        b_4 = geodesic;
    }
}
