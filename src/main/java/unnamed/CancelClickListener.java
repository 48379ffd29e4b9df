/*
 * Dialog button listener that cancels its dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int which)
	{
		dialogInterface.cancel();
	}
}
