package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The drawer's entries, each "label;icon;KEY": a row shows the label beside the named drawable
 * (none when the name is empty); the item itself stays the whole entry, whose key Main reads.
 */
public class MenuAdapter extends ArrayAdapter<String> {

    private final LayoutInflater inflater;

    public MenuAdapter(Context context, LayoutInflater inflater, List<String> items) {
        super(context, 0, items);
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.drawer_list_item, parent, false));
        String[] fields = getItem(position).split(";");
        row.setText(fields[0]);
        int icon = fields.length > 1 && fields[1].length() > 0
                ? getContext().getResources().getIdentifier(fields[1], "drawable", getContext().getPackageName()) : 0;
        row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        return row;
    }
}
