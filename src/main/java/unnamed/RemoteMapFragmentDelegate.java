/*
 * Remote counterpart of LifecycleDelegate: the same lifecycle calls, but the activity, inflater,
 * container and returned view travel as AdFrames, and getMap hands out the MapDelegate that map
 * calls go to.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

/** The remote side of a map fragment: its lifecycle and its map. */
public interface RemoteMapFragmentDelegate extends IInterface {
    MapDelegate getMap() throws RemoteException;

    AdFrame onCreateView(AdFrame inflater, AdFrame container, Bundle savedInstanceState) throws RemoteException;

    /**
     * Options go across as GoogleMapOptions, a Parcelable from the maps library.
     */
    void onInflate(AdFrame activity, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException;

    void onCreate(Bundle savedInstanceState) throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;
}
