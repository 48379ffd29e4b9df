/*
 * Lists the linked user's stored receipts, opens a tapped receipt in EntryActivity, and deletes
 * rows on request. onActivityCreated sets up the inflater and a ReceiptStore for the linked user
 * id. Each onResume reloads the receipts list and installs a new adapter over it. A RESULT_OK from
 * the entry screen reloads the same list in place. The adapter reads the receipts field directly,
 * so reloads must clear and refill that list, not replace it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragmentWithSelection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.gov.welsarix.R;
import au.gov.welsarix.application.history.EntryActivity;
import au.gov.welsarix.application.history.beans.ReceiptBean;

import java.util.ArrayList;

public class ReceiptListFragment extends ListFragmentWithSelection {

    public static final String TAG = ReceiptListFragment.class.getName();

    LayoutInflater inflater;
    ArrayList<ReceiptBean> receipts = new ArrayList<ReceiptBean>();
    private ReceiptStore store;
    private BaseItemAdapter<ReceiptBean> adapter;

    public static final ReceiptListFragment newInstance() {
        ReceiptListFragment fx = new ReceiptListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("contentView", 0);
        arguments.putString("emptyText", "No receipts found.");
        fx.setArguments(arguments);
        return fx;
    }

    @Override
    public void onActivityCreated(Bundle b) {

        super.onActivityCreated(b);

        Activity a = getActivity();

        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The store needs the attached activity, and onActivityCreated comes before onResume, so
        // the store exists when onResume first loads receipts.
        store = new ReceiptStore(a, CalculatorRepository.getLinkedUserId(a));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 5 is the request code onListItemClicked uses, so only results from the entry screen
        // cause a reload.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                reloadReceipts();
                // The adapter still exists from the onResume that ran before the entry screen
                // opened.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onListItemClicked(Object item) {
        ReceiptBean receipt = (ReceiptBean) item;
        Intent entry = new Intent(getActivity().getApplicationContext(), EntryActivity.class);
        entry.putExtra("id", receipt.getId());
        startActivityForResult(entry, 5);
    }

    private void reloadReceipts() {
        // Clearing and refilling keeps the list object the adapter holds, so notifyDataSetChanged
        // sees the new rows.
        receipts.clear();
        ArrayList<ReceiptBean> loaded = store.loadAll();
        receipts.addAll(loaded);
    }

    @Override
    public void deleteItem(Object item) {
        ReceiptBean receipt = (ReceiptBean) item;
        // The delete needs a writable handle, and closeDatabase afterwards leaves the store with
        // no open connection.
        store.openDatabase(false);
        String whereClause = "id = " + receipt.getId();
        store.database.delete(store.tableName, whereClause, null);
        store.closeDatabase();
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle(getString(R.string.title_receipts));

        reloadReceipts();

        // A new adapter is built on each resume, over the list just reloaded.
        adapter = new BaseItemAdapter<ReceiptBean>(getActivity(), receipts) {

            @Override
            public final View getView(int position, View convertView, android.view.ViewGroup parent, boolean isItemSelected) {

                ReceiptViewHolder holder;

                // The first use of a row inflates it and caches its two TextViews in the tag.
                // Recycled rows read the holder back and skip findViewById.
                if (convertView == null) {
                    convertView = ReceiptListFragment.this.inflater.inflate(R.layout.list_item_receipt, parent, false);
                    holder = new ReceiptViewHolder();
                    holder.title = (TextView) convertView.findViewById(R.id.title);
                    holder.date = (TextView) convertView.findViewById(R.id.receipt_date);
                    convertView.setTag(holder);
                } else {
                    holder = (ReceiptViewHolder) convertView.getTag();
                }

                ReceiptBean receipt = receipts.get(position);

                holder.title.setText(receipt.getTitle());
                holder.date.setText(receipt.getDateTxt());

                // Both branches set every colour because a recycled row still carries the colours
                // of its earlier position.
                if (isItemSelected) {
                    convertView.setBackgroundColor(ReceiptListFragment.this.DELETE_HIGHLIGHT_COLOR);
                    holder.title.setTextColor(ReceiptListFragment.this.HIGHLIGHT_TEXT_COLOR);
                    holder.date.setTextColor(ReceiptListFragment.this.HIGHLIGHT_TEXT_COLOR);
                } else {
                    convertView.setBackgroundColor(ReceiptListFragment.this.BACKGROUND_COLOR);
                    holder.title.setTextColor(ReceiptListFragment.this.TEXT_COLOR);
                    holder.date.setTextColor(ReceiptListFragment.this.TEXT_COLOR);
                }

                return convertView;
            }
        };

        setAdapter(adapter);
    }

    static final class ReceiptViewHolder {
        TextView title;
        TextView date;
    }
}
