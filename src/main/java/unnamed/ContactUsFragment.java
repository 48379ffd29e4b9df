package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;

/**
 * The contact details: the agency's contact page and troubleshooting page (as the offices update
 * stores them, else the defaults) open in the browser; "find an office" asks the host for the
 * locator.
 */
public class ContactUsFragment extends CustomFragment {

    public static final String TAG = ContactUsFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contactus, container, false);
        final String[] urls = {
                AppHelper.getPreference(getActivity(), PreferencesEnum.CONTACT_URL, getString(R.string.default_contact_us)),
                AppHelper.getPreference(getActivity(), PreferencesEnum.TROUBLESHOOTING_URL, getString(R.string.default_troubleshooting)),
                null};
        String[] rows = {getString(R.string.contact_us_online), getString(R.string.contact_troubleshooting), getString(R.string.contact_find_office)};
        ListView list = (ListView) view.findViewById(R.id.contactUs);
        list.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_view_item_contactus, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                if (urls[position] == null) {
                    getCallback().navigate(TAG);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[position])));
                }
            }
        });
        return view;
    }
}
