/*
 * Shows a screen that offers either to continue online or to install the Centrelink app from the
 * store. Either button records the choice by setting the UPDATE_TO_CENTRELINK_APP preference to
 * "1".
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.login.LoginEntryActivity;

public final class CentrelinkAppUpdateFragment extends CustomFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.login_centrelink_update, container, false);
        contentView.findViewById(R.id.login_centrelink_update_button_tryonline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                // Only a LoginEntryActivity host is asked to show the login fragment; with any
                // other host the click only saves the preference.
                if (activity instanceof LoginEntryActivity) {
                    LoginEntryActivity loginEntryActivity = (LoginEntryActivity) activity;
                    loginEntryActivity.showLoginFragment();
                }
                AppHelper.setPreference(activity, PreferencesEnum.UPDATE_TO_CENTRELINK_APP, "1");
            }
        });
        contentView.findViewById(R.id.login_centrelink_update_button_updateapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: URI opens the store app directly. If no activity handles it,
                    // ActivityNotFoundException is caught and the same listing is opened through
                    // its web address instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=au.gov.welsarix.centrelinkexpressplus")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=au.gov.welsarix.centrelinkexpressplus")));
                }
                // The preference is written after the intent is started, so it is set whichever of
                // the two addresses opened the listing.
                AppHelper.setPreference(getActivity(), PreferencesEnum.UPDATE_TO_CENTRELINK_APP, "1");
            }
        });

        return contentView;
    }
}
