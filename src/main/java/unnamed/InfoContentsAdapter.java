/*
 * Bridges the app's MapWrapper.InfoWindowAdapter to the map's remote info-window callback: each
 * remote marker is wrapped in a MapMarker, and the adapter's view goes back inside an
 * ObjectWrapper.
 */
package unnamed;

final class InfoContentsAdapter extends RemoteInfoWindowAdapter.Stub {
    private MapWrapper.InfoWindowAdapter adapter;

    InfoContentsAdapter(MapWrapper.InfoWindowAdapter infoWindowAdapter) {
        this.adapter = infoWindowAdapter;
    }

    /**
     * Always returns a wrapped null. Only getInfoContents asks the adapter.
     */
    @Override
    public final IObjectWrapper getInfoWindow(MarkerDelegate markerDelegate) {
        new MapMarker(markerDelegate);
        return ObjectWrapper.wrap(null);
    }

    @Override
    public final IObjectWrapper getInfoContents(MarkerDelegate markerDelegate) {
        // A null view from the adapter is still wrapped, not passed on as null.
        return ObjectWrapper.wrap(this.adapter.getInfoContents(new MapMarker(markerDelegate)));
    }
}
