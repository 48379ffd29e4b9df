/*
 * Shows one receipt's title, number, date and HTML description. newInstance writes the bean as
 * JSON into the arguments under "bean", onCreate reads it back, and onActivityCreated fills the
 * views. The fragment therefore needs that argument, as newInstance supplies it, or onCreate
 * fails.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.gov.welsarix.R;
import au.gov.welsarix.application.history.beans.ReceiptBean;

import com.google.gson.Gson;

public final class ReceiptDetailFragment extends CustomFragment {

    private ReceiptBean receipt;

    public static final ReceiptDetailFragment newInstance(ReceiptBean receipt) {
        Bundle a = new Bundle();
        ReceiptDetailFragment fragment = new ReceiptDetailFragment();
        // A JSON string can go straight into the Bundle, so ReceiptBean does not need to be
        // Parcelable or Serializable.
        String str = new Gson().toJson(receipt);
        a.putString("bean", str);
        fragment.setArguments(a);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle a = this.getArguments();
        Gson gson = new Gson();
        String str = a.getString("bean");
        // This also runs when the fragment is recreated, so the receipt is rebuilt from the same
        // saved argument each time.
        this.receipt = gson.fromJson(str, ReceiptBean.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_receipt_details, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final View v = getView();
        TextView title = (TextView) v.findViewById(R.id.title);
        // The receipt is filled in by onCreate, which runs before onActivityCreated, so it is set
        // by the time the views are filled.
        title.setText(receipt.getTitle());

        TextView receiptNo = (TextView) v.findViewById(R.id.receiptNo);
        receiptNo.setText(receipt.getNumber());

        TextView date = (TextView) v.findViewById(R.id.date);
        date.setText(receipt.getDateTxt());

        TextView description = (TextView) v.findViewById(R.id.description);
        // The description is parsed as HTML, so tags in it become formatting instead of showing as
        // text.
        description.setText(Html.fromHtml(receipt.getDescription()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Activity activity = getActivity();
        activity.setTitle(getString(R.string.title_event));
    }
}
