// Stand-in: the interstitial controller under the name AdLoaderHolder uses.
package unnamed;

import android.content.Context;

public final class AdLoader extends InterstitialAdController {
    public AdLoader(Context context) {
        super(context);
    }
}
