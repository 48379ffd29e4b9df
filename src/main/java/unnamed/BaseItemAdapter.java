package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * List adapter over the caller's own list that remembers which rows are selected; subclasses draw
 * a row through getView(position, convertView, parent, isItemSelected).
 */
public abstract class BaseItemAdapter<T> extends ArrayAdapter<T> {

    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    public BaseItemAdapter(Context context, List<T> items) {
        super(context, 0, items);
    }

    public abstract View getView(int position, View convertView, ViewGroup parent, boolean isItemSelected);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, selectedItems.get(position));
    }

    public void toggleSelection(int position) {
        if (selectedItems.get(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyDataSetChanged();
    }
}
