/*
 * Contract for a mediation adapter that requests an interstitial ad and shows it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public interface InterstitialAdapter extends MediationAdapter2 {
    public void requestInterstitialAd(Context context, AdListener listener, Bundle serverParameters, AdRequestParams params, Bundle mediationExtras);

    public void showInterstitial();
}
