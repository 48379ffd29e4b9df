/*
 * ListFragment counterpart of CustomFragment. On a tablet build hosted by Main, it pads the first
 * child of its view down by the action bar height on first creation. It returns the host's
 * NavigationCallback when one is available and slides in any activity it starts.
 */
package android.support.v4.app;

import au.gov.welsarix.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.CustomActionBarActivity;
import android.view.View;
import android.view.ViewGroup;

import au.gov.welsarix.application.Main;

import unnamed.CalculatorRepository;
import unnamed.NavigationCallback;

public class CustomListFragment extends ListFragment
{
	public CustomListFragment()
	{
	}

	public NavigationCallback getCallback()
	{
		FragmentActivity activity = getActivity();
		// instanceof is false for null, so a detached fragment gets null.
		if (activity instanceof CustomActionBarActivity)
		{
			return ((CustomActionBarActivity) activity).getCallback();
		}

		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState == null)
		{
			FragmentActivity activity = getActivity();
			if (CalculatorRepository.isTabletFlavour(activity))
			{
				if (activity instanceof Main)
				{
					// Unlike CustomFragment, no child type is skipped here: the first child always
					// gets the padding.
					View v = ((ViewGroup) getView()).getChildAt(0);
					int action_bar_height = CalculatorRepository.getActionBarHeight(activity);
					v.setPadding(v.getPaddingLeft(), action_bar_height, v.getPaddingRight(), v.getPaddingBottom());
				}
			}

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
		getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
	}
}
