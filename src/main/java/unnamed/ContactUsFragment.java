/*
 * Lists two contact rows, the contact page URL and the offices entry, from a fixed two-row array
 * shown through an inline ArrayAdapter. Tapping the first row opens the URL with a VIEW intent;
 * tapping the second asks the host callback to navigate using this fragment's TAG.
 */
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
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;

/**
 * Contact us: the agency's contact page, opened in the browser (preference contactUrl, which the
 * offices update keeps), and the offices near you, which the host opens when this sends its TAG.
 */
public class ContactUsFragment extends CustomFragment {

    public static final String TAG = ContactUsFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contactus, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The stored contact URL, or the default string resource when no preference is saved. It
        // is read once here, so a later change appears only when the view is built again.
        final String contactUrl = AppHelper.getPreference(getActivity(), PreferencesEnum.CONTACT_URL, getString(R.string.default_contact_us));
        final String[][] rows = {
                {getString(R.string.contact_us_page), contactUrl},
                {getString(R.string.contact_us_offices), getString(R.string.contact_us_offices_detail)}};
        ListView list = (ListView) getView().findViewById(R.id.contact_list);
        list.setAdapter(new ArrayAdapter<String[]>(getActivity(), R.layout.list_view_item_contactus, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when there is one, otherwise inflates the item layout;
                // column 0 gives the title and column 1 the detail.
                View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.list_view_item_contactus, parent, false);
                ((TextView) row.findViewById(R.id.contact_title)).setText(rows[position][0]);
                ((TextView) row.findViewById(R.id.contact_detail)).setText(rows[position][1]);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the contact page. Any other position, which here is only the
                // offices row, goes to the host, and nothing happens if no callback is attached.
                if (position == 0) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contactUrl)));
                } else if (getCallback() != null) {
                    getCallback().navigate(TAG);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.contact_us_title));
    }
}
