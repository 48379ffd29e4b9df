package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll duration is multiplied by {@link #durationScale}.
 */

public final class ScaledScroller extends Scroller {

    /**
     * With 2.0, a 250 ms scroll runs for 500 ms. The product is truncated to int.
     */
    public double durationScale = 2.0;

    public ScaledScroller(final Context context, final Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Applies the scroll duration multiplication
     */
    @Override
    public final void startScroll(final int sX, final int sY, final int dX, final int dY, final int duration) {
        super.startScroll(sX, sY, dX, dY, (int) (duration * this.durationScale));
    }
}
