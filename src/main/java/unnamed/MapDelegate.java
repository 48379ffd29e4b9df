/*
 * Binder-facing map interface: each call may cross a process, so all of them declare
 * RemoteException. Circles and markers come back as their own remote delegates, and callbacks go
 * in as binder stubs.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

/** The remote map behind MapWrapper. */
public interface MapDelegate extends IInterface {
    Location getMyLocation() throws RemoteException;

    CircleDelegate addCircle(CircleOptions options) throws RemoteException;

    MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

    void clear() throws RemoteException;

    void setMapType(int mapType) throws RemoteException;

    /**
     * The camera update travels as an AdFrame, the type ObjectWrapper.wrap produces.
     */
    void moveCamera(AdFrame cameraUpdate) throws RemoteException;

    void setInfoWindowAdapter(RemoteInfoWindowAdapter adapter) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    void setOnInfoWindowClickListener(RemoteInfoWindowClickListener listener) throws RemoteException;

    /**
     * MyLocationPinListener is one such stub; its return value decides whether the map also
     * handles the tap.
     */
    void setOnMyLocationButtonClickListener(RemoteMyLocationButtonClickListener listener) throws RemoteException;
}
