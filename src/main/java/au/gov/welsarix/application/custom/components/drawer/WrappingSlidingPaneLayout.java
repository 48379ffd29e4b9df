package au.gov.welsarix.application.custom.components.drawer;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;

/**
 * A task row: its buttons lie under the row's text, which slides aside to show them.
 */
public class WrappingSlidingPaneLayout extends SlidingPaneLayout {

    public WrappingSlidingPaneLayout(Context context) {
        super(context);
    }

    public WrappingSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides the text back over the buttons. */
    public void reset() {
        closePane();
    }
}
