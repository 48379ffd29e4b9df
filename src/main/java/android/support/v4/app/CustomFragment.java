/*
 * Base fragment that, on tablet builds hosted by Main, pushes its first child view below the
 * action bar. It also forwards navigation and back-stack queries to a hosting
 * CustomActionBarActivity and plays a slide transition after starting another activity. When the
 * fragment is detached or hosted elsewhere, the activity helpers return null or do nothing, so
 * callers must handle a null callback or tag.
 */
package android.support.v4.app;

import au.gov.welsarix.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.CustomActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.gov.welsarix.application.Main;

import unnamed.CalculatorRepository;
import unnamed.NavigationCallback;

public class CustomFragment extends Fragment
{

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// The top padding is applied only on first creation, when no saved state is passed, and
		// only when CalculatorRepository reports a tablet build and the host is Main.
		if (savedInstanceState == null)
		{
			FragmentActivity activity = getActivity();

			if (CalculatorRepository.isTabletFlavour(activity))
			{
				if (activity instanceof Main)
				{
					// getView() must be a ViewGroup with at least one child here; a
					// NoSaveStateFrameLayout child gets no extra padding.
					View v = ((ViewGroup) getView()).getChildAt(0);
					if (!(v instanceof NoSaveStateFrameLayout))
					{
						int action_bar_height = CalculatorRepository.getActionBarHeight(activity);

						// Keeps the left, right and bottom padding and replaces only the top
						// padding with the action bar height.
						v.setPadding(v.getPaddingLeft(), action_bar_height, v.getPaddingRight(), v.getPaddingBottom());
					}
				}
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public CustomFragment()
	{
	}

	public NavigationCallback getCallback()
	{
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof CustomActionBarActivity)
		{
			return ((CustomActionBarActivity) activity).getCallback();
		}

		return null;
	}

	public String getFragmentTagInBackStack(int index)
	{
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof CustomActionBarActivity)
		{
			return ((CustomActionBarActivity) activity).getFragmentTagInBackStack(index);
		}

		return null;
	}

	public void add(Fragment fragment, String tag, int enterAnim, int exitAnim, int enterAnimBack, int exitAnimBack)
	{
		FragmentActivity activity = getActivity();
		// Does nothing when detached or when the host is not a CustomActionBarActivity.
		if (activity != null && activity instanceof CustomActionBarActivity)
		{
			((CustomActionBarActivity) activity).addWithAnimation(fragment, tag, enterAnim, exitAnim, enterAnimBack, exitAnimBack, true);
		}
	}

	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
		animate();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		super.startActivityForResult(intent, requestCode);
		animate();
	}

	private void animate()
	{
		// Runs after the start call so the override applies to the transition just begun;
		// getActivity() must be non-null here.
		getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
	}
}
