// Stand-in for the android-wheel library's scroll listener (no registry serves that library):
// only the members EnvironmentDialog uses, written from its calls.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
