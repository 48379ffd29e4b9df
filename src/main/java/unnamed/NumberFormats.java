package unnamed;

import java.text.DecimalFormat;

/** Names the component number format as ComponentEditFragment calls it. */
public final class NumberFormats {

    public static final DecimalFormat CurrencyFormat = unnamed.CurrencyFormat.formatter;
}
