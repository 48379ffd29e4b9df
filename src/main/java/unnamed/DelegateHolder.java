/*
 * Holds a non-null IObjectWrapper that MapWrapper.moveCamera passes to its map delegate.
 */
package unnamed;

import au.gov.welsarix.application.AppHelper;

public final class DelegateHolder {
    final IObjectWrapper target;

    public DelegateHolder(IObjectWrapper target) {
        this.target = AppHelper.requireNonNull(target);
    }
}
