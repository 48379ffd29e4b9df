/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewPanoramaOptions {
    public int a_3;
    public StreetViewPanoramaCamera a_4;
    public String a_8;
    public LatLng a_5;
    public Integer a_6;
    /** User navigation, zoom, panning, street names, and one more switch; null means unset. */
    public Boolean a, b, c, d, e;

    public StreetViewPanoramaOptions(int versionCode, StreetViewPanoramaCamera camera, String panoramaId, LatLng position, Integer radius,
            byte userNavigation, byte zoom, byte panning, byte streetNames, byte option10) {
        a_3 = versionCode;
        a_4 = camera;
        a_8 = panoramaId;
        a_5 = position;
        a_6 = radius;
        a = GoogleMapOptions.toBoolean(userNavigation);
        b = GoogleMapOptions.toBoolean(zoom);
        c = GoogleMapOptions.toBoolean(panning);
        d = GoogleMapOptions.toBoolean(streetNames);
        e = GoogleMapOptions.toBoolean(option10);
    }
}
