/*
 * Adds no members, so implementers supply the page scroll, selection and state callbacks of
 * OnPageChangeListener.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface PagerPageListener extends ViewPager.OnPageChangeListener {

}
