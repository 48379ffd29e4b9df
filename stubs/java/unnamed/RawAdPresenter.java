// Stand-in for the Mobile Ads raw-HTML ad presenter: shows the ad in the view it is given.
package unnamed;

import android.view.View;

public interface RawAdPresenter {
    void start();

    void stop();

    void attachView(View view);
}
