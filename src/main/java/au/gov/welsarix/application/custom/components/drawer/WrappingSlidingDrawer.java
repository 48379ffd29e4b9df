package au.gov.welsarix.application.custom.components.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;
import android.widget.Toast;

import java.util.ArrayList;

import au.gov.welsarix.R;

/**
 * A {@link SlidingDrawer} class which wraps its handle to its content.
 */
public class WrappingSlidingDrawer extends SlidingDrawer {

	/**
	 * Null means no item list was given: touches go to the drawer and only the handle's height is
	 * measured. A non-null empty list blocks opening by touch.
	 */
	public ArrayList<?> data = null;

	private View helpWindow = null;

	/**
	 * Constructor.
	 * 
	 * @param context
	 * @param attrs
	 */
	public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCloseListener();
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public WrappingSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initCloseListener();
	}

	/**
	 * Initializes the event for the Drawer by implementing an anonymous inner
	 * listener class.
	 */
	private void initCloseListener() {
		final WrappingSlidingDrawer drawer = this;
		this.setOnDrawerCloseListener(new OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				if (drawer.helpWindow != null)
					drawer.helpWindow.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean retVal = true;
		// With an empty list the whole gesture is consumed, so the drawer never opens. The toast
		// shows once per gesture, on ACTION_UP.
		if (data != null && data.size() == 0) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Toast.makeText(getContext(), "You have no tasks.", Toast.LENGTH_SHORT).show();
			}
		} else {
			retVal = super.onTouchEvent(event);
		}
		return retVal;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

		// Get the handle and the content views
		View handle = getHandle();
		View content = getContent();

		// Measure the handle
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		int measuredHeight = handle.getMeasuredHeight();

		// If items exists - adding these items too
		if (data != null) {
			// Content height grows with the item count. For example, 3 items give handle height +
			// 3 × item height + drawer padding.
			measuredHeight += (data.size() * getResources().getDimensionPixelSize(R.dimen.other_task_drawer_item_height))
					+ getResources().getDimensionPixelSize(R.dimen.other_task_drawer_padding);
		}

		// The width follows the handle, not the parent's width spec. The content is still measured
		// with the parent's width spec.
		measuredWidth = handle.getMeasuredWidth();

		// Build the content height spec from the computed height
		int specSize = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.getMode(heightMeasureSpec));

		// Measure the content
		content.measure(widthMeasureSpec, specSize);

		// Resize the view
		setMeasuredDimension(measuredWidth, measuredHeight);

	}

	/**
	 * Setter method to pass item to List view.
	 * 
	 * @param items
	 *            - list of items.
	 */
	public void setData(ArrayList<?> items) {
		this.data = items;
	}

	/**
	 * Sets the help window which is hidden when the drawer closes.
	 * 
	 * @param view
	 *            help window
	 */
	public void setHelpWindow(View view) {
		this.helpWindow = view;
	}
}
