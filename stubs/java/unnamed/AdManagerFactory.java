// The ad manager factory under the name AdMobAdapter uses: AdManagerCreator.createAdManager.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ay;

public final class AdManagerFactory {
    private AdManagerFactory() {
    }

    public static AdManager create(Context context, ay size, String adUnitId, AdManagerCallback tracker) {
        return AdManagerCreator.createAdManager(context, size, adUnitId, tracker);
    }
}
