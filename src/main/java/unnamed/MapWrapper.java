/*
 * Wraps a remote MapDelegate with methods that forward each call and rethrow RemoteException as
 * unchecked RuntimeRemoteException. Listener and adapter arguments are wrapped in remote stubs
 * before being passed on, and markers and circles come back as MapMarker and MapCircle wrappers.
 * The nested holders carry an OfficeMapFragment to the info-window and my-location listeners.
 */
package unnamed;

import android.location.Location;
import android.os.RemoteException;
import android.view.View;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapWrapper {
    /**
     * Public so MapFragment.getMap can compare its binder with a fresh map's and decide whether to
     * reuse this wrapper.
     */
    public final MapDelegate delegate;

    protected MapWrapper(MapDelegate delegate) {
        this.delegate = AppHelper.requireNonNull(delegate);
    }

    @Deprecated
    public final Location getLocation() {
        try {
            return this.delegate.getMyLocation();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final MapCircle addCircle(CircleOptions circleOptions) {
        try {
            return new MapCircle(this.delegate.addCircle(circleOptions));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final MapMarker addMarker(MarkerOptions markerOptions) {
        try {
            MarkerDelegate markerDelegate = this.delegate.addMarker(markerOptions);
            // A null remote marker yields null rather than a wrapper around null.
            return markerDelegate != null ? new MapMarker(markerDelegate) : null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void clear() {
        try {
            this.delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setMapType(int mapType) {
        try {
            this.delegate.setMapType(mapType);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void moveCamera(DelegateHolder delegateHolder) {
        try {
            // Only the holder's wrapped target reaches the remote map.
            this.delegate.moveCamera(delegateHolder.target);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        try {
            // The adapter is wrapped in an InfoContentsAdapter stub so the remote map can call
            // back into it.
            this.delegate.setInfoWindowAdapter(new InfoContentsAdapter(infoWindowAdapter));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setMyLocationEnabled(boolean enabled) {
        try {
            this.delegate.setMyLocationEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnInfoWindowClickListener(ClickListenerHolder holder) {
        try {
            // The holder is wrapped in a DirectionsInfoWindowClickListener stub, which the remote
            // map calls on info-window clicks.
            this.delegate.setOnInfoWindowClickListener(new DirectionsInfoWindowClickListener(holder));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMyLocationButtonClickListener(LocationCallbackHolder holder) {
        try {
            // MyLocationPinListener reads the holder's fragment only when the button is clicked.
            this.delegate.setOnMyLocationButtonClickListener(new MyLocationPinListener(holder));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static final class LocationCallbackHolder {
        /**
         * Public and non-final, and read at click time, so a replacement takes effect for later
         * clicks.
         */
        public OfficeMapFragment listener;

        public LocationCallbackHolder(OfficeMapFragment listener) {
            this.listener = listener;
        }
    }

    public interface InfoWindowAdapter {
        View getInfoContents(MapMarker marker);
    }

    public static final class ClickListenerHolder {
        public OfficeMapFragment listener;

        public ClickListenerHolder(OfficeMapFragment listener) {
            this.listener = listener;
        }
    }
}
