/*
 * Two shared number formats built once in the static initializer; the English locale fixes the
 * decimal separator as a period on every device.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class DecimalFormats
{
	public static final DecimalFormat integerFormat;
	public static final DecimalFormat twoDecimalFormat;

	static
	{
		integerFormat = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
		// "#" prints no fraction digits and rounds half-even, so 2.5 formats as "2" and 3.5 as
		// "4".
		integerFormat.applyPattern("#");

		twoDecimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
		// "#.00" always prints two fraction digits but no leading zero, so 0.5 formats as ".50"
		// and 3 as "3.00".
		twoDecimalFormat.applyPattern("#.00");
	}
}
