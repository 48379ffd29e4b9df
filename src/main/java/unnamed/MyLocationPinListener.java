/*
 * Remote my-location button listener that, on each click, reads the current location from the
 * holder's fragment's map and pins offices around it.
 */
package unnamed;

import android.location.Location;
import android.os.RemoteException;

public final class MyLocationPinListener extends RemoteMyLocationButtonClickListener.Stub {
    private MapWrapper.LocationCallbackHolder holder;

    public MyLocationPinListener(MapWrapper.LocationCallbackHolder locationCallbackHolder) {
        this.holder = locationCallbackHolder;
    }

    @Override
    public final boolean onMyLocationButtonClick() throws RemoteException {
        MapWrapper.LocationCallbackHolder locationCallbackHolder = this.holder;
        Location location = locationCallbackHolder.listener.map.getLocation();
        // With no location yet, no offices are pinned.
        if (location != null) {
            locationCallbackHolder.listener.pinOffices(location.getLatitude(), location.getLongitude());
        }
        // Returns false so the click is not reported as consumed.
        return false;
    }
}
