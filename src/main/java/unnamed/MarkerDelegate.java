/*
 * Remote marker handle from MapDelegate.addMarker, also passed to info-window callbacks; MapMarker
 * wraps its reads.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/** A marker on the remote map. */
public interface MarkerDelegate extends IInterface {
    LatLng getPosition() throws RemoteException;

    String getTitle() throws RemoteException;

    String getSnippet() throws RemoteException;

    void remove() throws RemoteException;
}
