package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Selectable list adapter driven by ListFragmentWithSelection: rows are drawn by the
 * four-argument getView (also named getItemView), told whether the row is selected.
 */
public abstract class BaseItemAdapter<T> extends ArrayAdapter<T> {

    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    public BaseItemAdapter(Context context, ArrayList<T> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, selectedItems.get(position));
    }

    public View getView(int position, View convertView, ViewGroup parent, boolean selected) {
        return getItemView(position, convertView, parent, selected);
    }

    public View getItemView(int position, View convertView, ViewGroup parent, boolean selected) {
        return null;
    }

    /** Only selected positions are kept, so selectedItems.size() is the selection count. */
    public void toggleSelection(int position) {
        if (selectedItems.get(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyDataSetChanged();
    }
}
