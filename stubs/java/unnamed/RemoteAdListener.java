// Stand-in for the mediation listener of the ad service: the ad events plus a click.
package unnamed;

import android.os.RemoteException;

public interface RemoteAdListener extends IAdListener {
    void onAdClicked() throws RemoteException;
}
