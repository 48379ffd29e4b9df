/*
 * Stand-in for the Google Play services maps module that MapFragment loads: instead of binding to
 * the remote renderer it makes, in process, a map that keeps what it is given (markers, circles,
 * camera, map type, listeners) and draws nothing but a plain background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an in-process map fragment whose map keeps the markers, circles, camera, map type and
 * listeners it is given in public fields and draws only a flat blue-grey background, unlike the
 * Play services renderer, which draws map tiles. getCreator still throws
 * GooglePlayServicesNotAvailableException whenever PlayServicesUtil reports a nonzero status.
 */
public final class MapsCreatorLoader {
    private MapsCreatorLoader() {
    }

    public interface Creator {
        RemoteMapFragmentDelegate newMapFragmentDelegate(AdFrame activity) throws android.os.RemoteException;
    }

    /** Fails as the library does when Play services is missing or disabled. */
    public static Creator getCreator(Context context) throws GooglePlayServicesNotAvailableException {
        int status = PlayServicesUtil.getStatus(context);
        if (status != 0) {
            throw new GooglePlayServicesNotAvailableException(status);
        }
        return new Creator() {
            @Override
            public RemoteMapFragmentDelegate newMapFragmentDelegate(AdFrame activity) {
                return new StandInMapFragment((Context) ObjectWrapper.unwrap(activity));
            }
        };
    }

    abstract static class Local extends Binder implements android.os.IInterface {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    static final class StandInMapFragment extends Local implements RemoteMapFragmentDelegate {
        private final StandInMap map;

        StandInMapFragment(Context context) {
            map = new StandInMap(context);
        }

        public MapDelegate getMap() { return map; }

        public AdFrame onCreateView(AdFrame inflater, AdFrame container, Bundle saved) {
            FrameLayout view = new FrameLayout(((LayoutInflater) ObjectWrapper.unwrap(inflater)).getContext());
            view.setBackgroundColor(Color.rgb(170, 211, 223));
            return ObjectWrapper.wrap(view);
        }

        public void onInflate(AdFrame activity, GoogleMapOptions options, Bundle saved) {
            if (options != null && options.b != -1) {
                map.mapType = options.b;
            }
        }

        /**
         * Every lifecycle call is ignored in this stub, so nothing is created, paused, saved or
         * released.
         */
        public void onCreate(Bundle saved) { }
        public void onResume() { }
        public void onPause() { }
        public void onSaveInstanceState(Bundle out) { }
        public void onDestroyView() { }
        public void onDestroy() { }
        public void onLowMemory() { }
    }

    /** The map: everything it is handed stays readable in its fields. */
    public static final class StandInMap extends Local implements MapDelegate {
        private final Context context;
        public final List<StandInMarker> markers = new ArrayList<StandInMarker>();
        public final List<StandInCircle> circles = new ArrayList<StandInCircle>();
        public CameraPosition camera;
        public int mapType = 1;
        public boolean myLocationEnabled;
        public RemoteInfoWindowAdapter infoWindowAdapter;
        public RemoteInfoWindowClickListener infoWindowClickListener;
        public RemoteMyLocationButtonClickListener myLocationButtonClickListener;

        StandInMap(Context context) {
            this.context = context;
        }

        /** The device's last fix (GPS, then network) while my-location is on. */
        public Location getMyLocation() {
            if (!myLocationEnabled) {
                return null;
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        /**
         * Adding a circle or marker only records its options, and clear() or remove() just drops
         * it from the list; nothing is drawn.
         */
        public CircleDelegate addCircle(CircleOptions options) {
            StandInCircle circle = new StandInCircle(this, options);
            circles.add(circle);
            return circle;
        }

        public MarkerDelegate addMarker(MarkerOptions options) {
            StandInMarker marker = new StandInMarker(this, options);
            markers.add(marker);
            return marker;
        }

        public void clear() {
            markers.clear();
            circles.clear();
        }

        public void setMapType(int mapType) { this.mapType = mapType; }

        /** Takes a camera position, or a bare target that keeps the current zoom. */
        public void moveCamera(AdFrame update) {
            Object target = ObjectWrapper.unwrap(update);
            if (target instanceof CameraPosition) {
                camera = (CameraPosition) target;
            } else {
                // A bare target with no earlier camera gets zoom 2 in this stub; otherwise it
                // keeps the current zoom, and bearing and tilt become 0.
                camera = new CameraPosition((LatLng) target, camera == null ? 2.0F : camera.zoom, 0, 0);
            }
        }

        public void setInfoWindowAdapter(RemoteInfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
        public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
        public void setOnInfoWindowClickListener(RemoteInfoWindowClickListener listener) { infoWindowClickListener = listener; }
        public void setOnMyLocationButtonClickListener(RemoteMyLocationButtonClickListener listener) { myLocationButtonClickListener = listener; }
    }

    public static final class StandInMarker extends Local implements MarkerDelegate {
        private final StandInMap map;
        public final MarkerOptions options;

        StandInMarker(StandInMap map, MarkerOptions options) {
            this.map = map;
            this.options = options;
        }

        public LatLng getPosition() { return options.a_4; }
        public String getTitle() { return options.a_5; }
        public String getSnippet() { return options.b_4; }
        public void remove() { map.markers.remove(this); }
    }

    public static final class StandInCircle extends Local implements CircleDelegate {
        private final StandInMap map;
        public final CircleOptions options;

        StandInCircle(StandInMap map, CircleOptions options) {
            this.map = map;
            this.options = options;
        }

        public void remove() { map.circles.remove(this); }
    }
}
