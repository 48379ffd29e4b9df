/*
 * Turns device rotation into showing or dismissing the card view. Each angle from the orientation
 * sensor is checked against degree bands, which differ for tablets and phones. A matching band
 * either calls Main.showCardsFragment or removes the cards through Main.onBackPressed. Main's
 * drawerEnabled flag holds the current state: true means no rotation-driven cards are up, so the
 * next matching band shows them.
 */
package au.gov.welsarix.application;

import android.content.Context;
import android.view.OrientationEventListener;

final class CardsOrientationListener extends OrientationEventListener {
    private Main activity;

    CardsOrientationListener(Main main, Context context) {
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
        super(context, 3);
        activity = main;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // Acts only when the cards were not opened from the menu, at least one card exists and the
        // angle is known; -1 is the unknown value.
        if (!activity.cardsShowing && activity.webViewBean.getCentrelinkCustomerDetails() != null && activity.webViewBean.getCentrelinkCustomerDetails().getCards() != null && activity.webViewBean.getCentrelinkCustomerDetails().getCards().length > 0 && orientation != -1) {
            if (AppHelper.isTablet(activity)) {
                if (activity.drawerEnabled) {
                    // Tablet: within 15 degrees of 0 or 180 shows the cards, reversed near 180.
                    // For example, 190 shows them reversed and 5 shows them plain.
                    if (orientation < 15 || orientation > 345 || orientation > 165 && orientation < 195) {
                        activity.actionBar.hide();
                        Main.showCardsFragment(activity, orientation > 165 && orientation < 195);
                        activity.drawerEnabled = false;
                    }
                } else {
                    // Tablet: 80 to 110 or 260 to 280 removes the cards. The drawer is re-enabled
                    // even if no cards fragment is held.
                    if (orientation > 80 && orientation < 110 || orientation > 260 && orientation < 280) {
                        if (activity.cardsFragment != null) {
                            activity.onBackPressed();
                            activity.cardsFragment = null;
                        }
                        activity.drawerEnabled = true;
                    }
                }
            } else {
                if (activity.drawerEnabled) {
                    // Phone: within 15 degrees of 90 or 270 shows the cards, reversed near 90. For
                    // example, 100 shows them reversed and 270 shows them plain.
                    if (orientation > 75 && orientation < 105 || orientation > 255 && orientation < 285) {
                        activity.actionBar.hide();
                        Main.showCardsFragment(activity, orientation > 75 && orientation < 105);
                        activity.drawerEnabled = false;
                    }
                } else {
                    // Phone: angles below 10 or above 350 (the else branch) and angles from 170 to
                    // 190 remove the cards; any other angle leaves them up.
                    if (orientation >= 10 && orientation <= 350) {
                        if (orientation > 170 && orientation < 190) {
                            if (activity.cardsFragment != null) {
                                activity.onBackPressed();
                                activity.cardsFragment = null;
                            }
                            activity.drawerEnabled = true;
                        }
                    } else {
                        if (activity.cardsFragment != null) {
                            activity.onBackPressed();
                            activity.cardsFragment = null;
                        }
                        activity.drawerEnabled = true;
                    }
                }
            }
        }
    }
}
