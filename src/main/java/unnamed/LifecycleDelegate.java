/*
 * Local receiver of a map fragment's lifecycle, which LifecycleHelper queues as Actions; each
 * method matches a RemoteMapFragmentDelegate call but takes plain Android objects instead of
 * AdFrames.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Receives a fragment's lifecycle once the remote delegate exists. */
public interface LifecycleDelegate {
    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onInflate(Activity activity, Bundle options, Bundle savedInstanceState);

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle outState);

    void onDestroyView();

    void onDestroy();

    void onLowMemory();
}
