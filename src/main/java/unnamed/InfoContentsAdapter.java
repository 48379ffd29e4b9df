package unnamed;

final class MapWrapper$2 extends RemoteInfoWindowAdapter.Stub {
    private MapWrapper.InfoWindowAdapter adapter;

    MapWrapper$2(MapWrapper.InfoWindowAdapter infoWindowAdapter) {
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
        return ObjectWrapper.wrap(this.adapter.getInfoContents(new MapMarker(markerDelegate)));
    }
}
