/*
 * Holds the CircleDelegate from MapDelegate.addCircle, passed through AppHelper.requireNonNull
 * into a final field.
 */
package unnamed;

import au.gov.welsarix.application.AppHelper;

/** A circle the map returned. */
public final class MapCircle {
    public final CircleDelegate delegate;

    public MapCircle(CircleDelegate delegate) {
        this.delegate = AppHelper.requireNonNull(delegate);
    }
}
