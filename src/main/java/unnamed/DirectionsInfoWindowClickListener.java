/*
 * Turns a tap on a marker's info window into a Google Maps directions request, from the listener's
 * current location to that marker. The remote marker is wrapped in a MapMarker to read its
 * position, and the intent is started through the listener held by the ClickListenerHolder.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public final class DirectionsInfoWindowClickListener extends RemoteInfoWindowClickListener.Stub {
    /**
     * Read again on each click, so it uses whatever currentLocation the listener has at that
     * moment.
     */
    private MapWrapper.ClickListenerHolder holder;

    public DirectionsInfoWindowClickListener(MapWrapper.ClickListenerHolder clickListenerHolder) {
        this.holder = clickListenerHolder;
    }

    @Override
    public final void onInfoWindowClick(MarkerDelegate markerDelegate) {
        MapWrapper.ClickListenerHolder holder = this.holder;
        MapMarker marker = new MapMarker(markerDelegate);
        // With no known current location, the click does nothing. Example: current (-33.86, 151.2)
        // to marker (-33.87, 151.21) gives saddr=-33.86,151.2&daddr=-33.87,151.21.
        if (holder.listener.currentLocation != null) {
            double destLatitude = marker.getPosition().latitude;
            double destLongitude = marker.getPosition().longitude;
            double latitude = holder.listener.currentLocation.getLatitude();
            double longitude = holder.listener.currentLocation.getLongitude();
            // Opens directions from the current location to the clicked marker
            holder.listener.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + destLatitude + "," + destLongitude)));
        }
    }
}
