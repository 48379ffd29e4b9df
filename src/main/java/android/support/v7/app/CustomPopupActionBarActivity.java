/*
 * Activity shown as a dimmed floating window whose size is a fraction of the screen, with a hook
 * for touches that start outside it. Subclasses pass the fractions to a constructor, and onCreate
 * applies them after the base setup.
 */
package android.support.v7.app;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class CustomPopupActionBarActivity extends CustomActionBarActivity {
	public static final double PERCENTAGE = 0.5;

	private double widthPercentage = PERCENTAGE;
	private double heightPercentage = PERCENTAGE;

	public CustomPopupActionBarActivity(double widthHeightPercentage) {
		this.widthPercentage = widthHeightPercentage;
		this.heightPercentage = widthHeightPercentage;
	}

	public CustomPopupActionBarActivity(double widthPercentage, double heightPercentage) {
		this.widthPercentage = widthPercentage;
		this.heightPercentage = heightPercentage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Width always comes from the longer screen side and height from the shorter, in either
		// orientation. For example, a 1080x1920 portrait screen at 0.5 gives a 960 by 540 window.
		boolean isLandscape = (displayMetrics.widthPixels > displayMetrics.heightPixels) ? true : false;
		int width = (int) (((isLandscape) ? displayMetrics.widthPixels : displayMetrics.heightPixels) * widthPercentage);
		int height = (int) (((isLandscape) ? displayMetrics.heightPixels : displayMetrics.widthPixels) * heightPercentage);

		params.width = width;
		params.height = height;
		params.dimAmount = 0.5f;
		getWindow().setAttributes(params);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the start of a gesture is checked, and the event is dispatched normally whether or
		// not it fell outside.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getWindow().getDecorView();
			Rect rect = new Rect();
			view.getHitRect(rect);
			if (!rect.contains((int) event.getX(), (int) event.getY())) {
				onTouchOutside();
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Empty by default, so an outside touch has no effect unless a subclass overrides this.
	 */
	public void onTouchOutside() {
	}
}
