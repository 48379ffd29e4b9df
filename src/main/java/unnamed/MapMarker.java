/*
 * Wraps a remote MarkerDelegate for app code such as an info-window adapter: each getter makes one
 * call on the delegate and turns a RemoteException into the unchecked RuntimeRemoteException, so
 * callers need no throws clause.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import au.gov.welsarix.application.AppHelper;

/** A marker the map returned; reads go to the remote marker. */
public final class MapMarker {
    public final MarkerDelegate delegate;

    public MapMarker(MarkerDelegate delegate) {
        this.delegate = AppHelper.requireNonNull(delegate);
    }

    public LatLng getPosition() {
        try {
            return delegate.getPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public String getTitle() {
        try {
            // No value is cached here; every call goes to the remote marker again.
            return delegate.getTitle();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public String getSnippet() {
        try {
            return delegate.getSnippet();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
