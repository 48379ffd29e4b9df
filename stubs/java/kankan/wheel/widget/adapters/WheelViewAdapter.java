// Stand-in for the android-wheel library's adapter type: the items a WheelView shows as text.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
