/* Stand-in for the Google Play services class of this name: only the members this project calls, written from its callers. */
package com.google.android.gms.maps.model;

import android.os.IInterface;

/** An icon for a marker: the wrapped image the map is handed. */
public final class BitmapDescriptor {
    public final IInterface a;

    public BitmapDescriptor(IInterface wrapped) {
        this.a = wrapped;
    }
}
