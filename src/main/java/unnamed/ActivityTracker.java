/*
 * Keeps a reference to the app's current activity by listening to application lifecycle callbacks.
 * It stores the activity on start, resume and pause, except activities whose class name begins
 * with com.google.android.gms.ads, and clears the reference when that same activity is destroyed.
 * Writes are guarded by lock, while other classes in the package read the activity field directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

@PublicApiMarker
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Null until a qualifying activity is seen, and null again after that activity is destroyed;
     * readers such as ContentFetchThread do not take lock.
     */
    Activity activity;

    private final Object lock = new Object();
    Context appContext;

    public ActivityTracker(Application application, Activity activity) {
        // Registers before storing the first activity, so later lifecycle events replace the one
        // passed in here.
        application.registerActivityLifecycleCallbacks(this);
        setActivity(activity);

        this.appContext = application.getApplicationContext();
    }

    private void setActivity(Activity activity) {
        synchronized (this.lock) {
            // Activities from the ad package are ignored, leaving the previously stored reference
            // in place.
            if (!activity.getClass().getName().startsWith("com.google.android.gms.ads")) {
                this.activity = activity;
            }

        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        synchronized (this.lock) {
            // Clears only when the destroyed activity is the tracked one; destroying any other
            // activity keeps the reference.
            if (this.activity != null && this.activity.equals(activity)) {
                this.activity = null;
            }

        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.setActivity(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.setActivity(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.setActivity(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
