package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The number format of component amounts and totals: a plain number with two decimals, no "$"
 * and no grouping, e.g. 1400 → "1400.00", so that it parses back with Double.parseDouble.
 */
public final class CurrencyFormat {

    public static final DecimalFormat formatter = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
}
