/*
 * Shows a fragment's income components as list rows with a title and a total, and colors each row
 * by whether it is selected. Rows are built with the fragment's inflater, and the data is read by
 * position from the fragment's calculator.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.gov.welsarix.application.R;
import au.gov.welsarix.application.calculator.beans.ComponentsBean;

import java.util.ArrayList;

/**
 * Relies on the EstimateFragment it is given for the inflater, the component data, the colors and
 * the ViewHolder type.
 */
final class ComponentsAdapter extends BaseItemAdapter<ComponentsBean> {

    private EstimateFragment fragment;

    ComponentsAdapter(EstimateFragment fragment, Context context, ArrayList<ComponentsBean> listItems) {
        super(context, listItems);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, boolean selected) {
        EstimateFragment.ViewHolder holder;

        // A new row is inflated only when there is no view to recycle. A recycled view already
        // carries its ViewHolder as its tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.component_list_item, parent, false);

            // ViewHolder is an inner class of EstimateFragment, so creating one needs an enclosing
            // instance.
            holder = fragment.new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.totalView = (TextView) convertView.findViewById(R.id.total);

            convertView.setTag(holder);
        } else {
            holder = (EstimateFragment.ViewHolder) convertView.getTag();
        }

        // Reads from the fragment's calculator list, not from the adapter's own copy. This is only
        // correct while both refer to the same list, as they do when onResume builds this adapter
        // from calculator.getComponents().
        ComponentsBean item = fragment.calculator.getComponents().get(position);
        if (item.toString() != null) {
            holder.titleView.setText(item.getTitle());
            holder.totalView.setText(item.getTotal());
        } else {
            holder.titleView.setText("");
            holder.totalView.setText("");
        }

        // The highlight colors mark a row that is selected for deletion; every other row uses the
        // normal background and text colors.
        if (selected) {
            convertView.setBackgroundColor(fragment.DELETE_HIGHLIGHT_COLOR);
            holder.titleView.setTextColor(fragment.HIGHLIGHT_TEXT_COLOR);
            holder.totalView.setTextColor(fragment.HIGHLIGHT_TEXT_COLOR);
        } else {
            convertView.setBackgroundColor(fragment.BACKGROUND_COLOR);
            holder.titleView.setTextColor(fragment.TEXT_COLOR);
            holder.totalView.setTextColor(fragment.TEXT_COLOR);
        }

        return convertView;
    }

}
