/*
 * Fragment that hosts a map supplied by a remote fragment delegate and forwards its lifecycle to
 * it. FragmentDelegate builds that delegate in tryInitialize once an activity is known and a
 * callback has been set; onAttach, onInflate, getMap and onCallbackSet all call it. Create,
 * inflate, view and resume steps go to runWhenReady as action objects, while teardown calls
 * forward to the delegate directly or call dropPendingActions when there is none.
 * MapFragmentDelegate turns each RemoteException into RuntimeRemoteException, and getMap returns a
 * MapWrapper around the remote map, or null while no delegate or map exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public class MapFragment extends Fragment {
    /**
     * Cached wrapper; getMap replaces it only when the remote map's binder changes.
     */
    private MapWrapper map;
    /**
     * Built with this fragment so its MapFragmentDelegate can read the fragment's arguments in
     * onCreate.
     */
    private final FragmentDelegate helper = new FragmentDelegate(this);

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    public final MapWrapper getMap() {
        RemoteMapFragmentDelegate delegate;
        // Tries to build the delegate first, in case the activity and callback are already set.
        this.helper.tryInitialize();
        if (this.helper.delegate == null) {
            delegate = null;
        } else {
            delegate = ((MapFragmentDelegate) this.helper.delegate).delegate;
        }
        if (delegate == null) {
            return null;
        }
        try {
            MapDelegate mapDelegate = delegate.getMap();
            if (mapDelegate == null) {
                return null;
            }
            // Reuse the wrapper while it still points at the same remote map
            if (this.map == null || this.map.delegate.asBinder() != mapDelegate.asBinder()) {
                this.map = new MapWrapper(mapDelegate);
            }
            return this.map;
        } catch (RemoteException e) {
            // Remote failures surface unchecked, as in every MapFragmentDelegate and MapWrapper
            // call.
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (bundle != null) {
            // Set before super so Parcelable values in the saved state load with this class's
            // loader.
            bundle.setClassLoader(MapFragment.class.getClassLoader());
        }
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is one of the two things tryInitialize needs; the other is the callback
        // passed to onCallbackSet.
        this.helper.activity = activity;
        this.helper.tryInitialize();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LifecycleHelper helper = this.helper;
        helper.runWhenReady(bundle, new CreateAction(helper, bundle));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LifecycleHelper helper = this.helper;
        // Created before anything else so there is a container to return even when no delegate
        // exists.
        FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
        helper.runWhenReady(bundle, new CreateViewAction(helper, frameLayout, layoutInflater, viewGroup, bundle));
        // Without a delegate, show the Play services error text and, if offered, its action button
        if (helper.delegate == null) {
            Context context = frameLayout.getContext();
            int status = PlayServicesUtil.getStatus(context);
            String message = PlayServicesUtil.getErrorMessage(context, status);
            String buttonText = PlayServicesUtil.getErrorButtonText(context, status);
            LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
            // 1 is LinearLayout.VERTICAL, stacking the message above the button; -2 below is
            // WRAP_CONTENT.
            linearLayout.setOrientation(1);
            linearLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
            frameLayout.addView(linearLayout);
            TextView textView = new TextView(frameLayout.getContext());
            textView.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
            textView.setText(message);
            linearLayout.addView(textView);
            // When no button text is offered, only the message is shown.
            if (buttonText != null) {
                Button button = new Button(context);
                button.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
                button.setText(buttonText);
                linearLayout.addView(button);
                button.setOnClickListener(new ResolveErrorClickListener(context, status));
            }
        }
        return frameLayout;
    }

    @Override
    public void onDestroy() {
        LifecycleHelper helper = this.helper;
        if (helper.delegate != null) {
            helper.delegate.onDestroy();
        } else {
            // With no delegate to destroy, dropPendingActions is called instead.
            helper.dropPendingActions(1);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LifecycleHelper helper = this.helper;
        if (helper.delegate != null) {
            helper.delegate.onDestroyView();
        } else {
            helper.dropPendingActions(2);
        }
        super.onDestroyView();
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attributeSet, Bundle bundle) {
        super.onInflate(activity, attributeSet, bundle);
        this.helper.activity = activity;
        this.helper.tryInitialize();
        GoogleMapOptions options = GoogleMapOptions.createFromAttributes(activity, attributeSet);
        Bundle optionsBundle = new Bundle();
        optionsBundle.putParcelable("MapOptions", options);
        this.helper.runWhenReady(bundle, new InflateAction(this.helper, activity, optionsBundle, bundle));
    }

    @Override
    public void onLowMemory() {
        LifecycleHelper helper = this.helper;
        if (helper.delegate != null) {
            // Unlike onDestroy, onDestroyView and onPause, nothing pending is dropped here when
            // there is no delegate.
            helper.delegate.onLowMemory();
        }
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        LifecycleHelper helper = this.helper;
        if (helper.delegate != null) {
            helper.delegate.onPause();
        } else {
            helper.dropPendingActions(5);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleHelper helper = this.helper;
        // Resume carries no saved state, hence the null bundle.
        helper.runWhenReady(null, new ResumeAction(helper));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(MapFragment.class.getClassLoader());
        }
        super.onSaveInstanceState(bundle);
        LifecycleHelper helper = this.helper;
        if (helper.delegate != null) {
            helper.delegate.onSaveInstanceState(bundle);
        } else if (helper.savedState != null) {
            bundle.putAll(helper.savedState);
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }

    static final class FragmentDelegate extends LifecycleHelper<MapFragmentDelegate> {
        private Activity activity;
        private DelegateCallback<MapFragmentDelegate> delegateCallback;
        private final Fragment fragment;

        FragmentDelegate(Fragment fragment) {
            this.fragment = fragment;
        }

        public final void tryInitialize() {
            // Builds the delegate at most once per helper: skipped when the activity or callback
            // is missing or a delegate already exists.
            if (this.activity != null && this.delegateCallback != null && this.delegate == null) {
                try {
                    AppHelper.initializeMapsSdk(this.activity);
                    RemoteMapFragmentDelegate mapDelegate = MapsCreatorLoader.getCreator(this.activity).newMapFragmentDelegate(ObjectWrapper.wrap(this.activity));
                    // The new delegate is handed to the callback set through onCallbackSet.
                    this.delegateCallback.onDelegateCreated(new MapFragmentDelegate(this.fragment, mapDelegate));
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                } catch (GooglePlayServicesNotAvailableException e2) {
                    // Stays without a delegate; onCreateView then shows the error view
                }
            }
        }

        @Override
        protected final void onCallbackSet(DelegateCallback<MapFragmentDelegate> callback) {
            // Setting the callback may complete what tryInitialize needs, so it is retried at
            // once.
            this.delegateCallback = callback;
            tryInitialize();
        }
    }

    static final class MapFragmentDelegate implements LifecycleDelegate {
        /**
         * Read by MapFragment.getMap to fetch the remote map.
         */
        final RemoteMapFragmentDelegate delegate;
        private final Fragment fragment;

        public MapFragmentDelegate(Fragment fragment, RemoteMapFragmentDelegate mapDelegate) {
            this.delegate = AppHelper.requireNonNull(mapDelegate);
            this.fragment = AppHelper.requireNonNull(fragment);
        }

        @Override
        public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            try {
                // Inflater and container are wrapped for the remote side, and the returned wrapper
                // is unwrapped to a View.
                return (View) ObjectWrapper.unwrap(this.delegate.onCreateView(ObjectWrapper.wrap(layoutInflater), ObjectWrapper.wrap(viewGroup), bundle));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onResume() {
            try {
                this.delegate.onResume();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onInflate(Activity activity, Bundle bundle, Bundle bundle2) {
            // Expects GoogleMapOptions under "MapOptions", the key MapFragment.onInflate uses for
            // its options bundle.
            GoogleMapOptions googleMapOptions = (GoogleMapOptions) bundle.getParcelable("MapOptions");
            try {
                this.delegate.onInflate(ObjectWrapper.wrap(activity), googleMapOptions, bundle2);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onCreate(Bundle bundle) {
            try {
                // A missing bundle is replaced so the arguments' map options can still be passed
                // on.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Bundle arguments = this.fragment.getArguments();
                // Copied only when the fragment's arguments carry "MapOptions"; otherwise the
                // bundle is passed on unchanged.
                if (arguments != null && arguments.containsKey("MapOptions")) {
                    BundleUtils.putParcelable(bundle, "MapOptions", arguments.getParcelable("MapOptions"));
                }
                this.delegate.onCreate(bundle);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onPause() {
            try {
                this.delegate.onPause();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onSaveInstanceState(Bundle bundle) {
            try {
                this.delegate.onSaveInstanceState(bundle);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onDestroyView() {
            try {
                this.delegate.onDestroyView();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onDestroy() {
            try {
                this.delegate.onDestroy();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public final void onLowMemory() {
            try {
                this.delegate.onLowMemory();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }
}
