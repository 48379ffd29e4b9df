/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps.model;

public final class StreetViewPanoramaLocation {
    public final int a;
    public final StreetViewPanoramaLink[] a_3;
    public final LatLng a_4;
    public final String a_5;

    public StreetViewPanoramaLocation(int versionCode, StreetViewPanoramaLink[] links, LatLng position, String panoId) {
        a = versionCode;
        a_3 = links;
        a_4 = position;
        a_5 = panoId;
    }
}
