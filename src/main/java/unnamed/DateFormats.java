/*
 * Holds shared SimpleDateFormat instances and one DecimalFormat, all using English month and AM/PM
 * names so output does not change with the device language. The static block runs once when the
 * class loads. It pins most formats to Australia/Sydney and the ISO timestamp to UTC. The Plain
 * and Local variants get no zone, so they keep the device zone that was current when they were
 * built.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared date, time and number formats with their time zones declared statically.
 */
public final class DateFormats {

    // ==== Slash separated date formats ==============================================================
    //
    public static final SimpleDateFormat dayMonthYearSlash = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * With the default lenient parsing, a day-first string whose first field is 13 is read here as
     * month 13 and rolls over into January of the next year instead of failing.
     */
    private static SimpleDateFormat monthDayYearSlash = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
    /**
     * Day comes before month, the reverse of yearMonthDaySlash, so the two are not interchangeable
     * even though both start with the year.
     */
    private static SimpleDateFormat yearDayMonthSlash = new SimpleDateFormat("yyyy/dd/MM", Locale.ENGLISH);
    public static final SimpleDateFormat yearMonthDaySlash = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);

    // ==== Standard date formats =====================================================================
    //
    public static final SimpleDateFormat isoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Same pattern as {@link DateFormats#yearMonthDaySlash} but left in the device's default time zone.
     */
    public static final SimpleDateFormat yearMonthDayPlain = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);

    /**
     * Same pattern as {@link DateFormats#dayMonthYearSlash} but left in the device's default time zone.
     */
    public static final SimpleDateFormat dayMonthYearSlashLocal = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    // ==== "Easy to read" date formats ===============================================================
    //
    private static SimpleDateFormat dayMonthNameDash = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    /**
     * MMM gives an abbreviated English month name and dd keeps the leading zero, so day 5 of the
     * third month prints as "05 Mar" and then the year.
     */
    public static final SimpleDateFormat dayMonthNameYear = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    private static SimpleDateFormat dayFullMonthNameYear = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);

    // ==== Date/time with seconds formats ============================================================
    //
    public static final SimpleDateFormat dateTimeSeconds = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);

    // ==== UTC date/time formats =====================================================================
    //
    public static final SimpleDateFormat isoUtcTimestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

    // ==== 12 hr / AM-PM on date/time formats =======================================================
    //
    private static SimpleDateFormat longDateTime12 = new SimpleDateFormat("dd MMMM yyyy hh:mm a", Locale.ENGLISH);
    /**
     * In SimpleDateFormat, aa gives the same AM/PM text as a single a, and hh runs 1 to 12, so
     * this prints the same as longDateTime12.
     */
    private static SimpleDateFormat longDateTimeAmPm = new SimpleDateFormat("dd MMMM yyyy hh:mm aa", Locale.ENGLISH);
    /**
     * The trailing z adds the short zone name from the Sydney zone set below, so it changes with
     * daylight saving for each instant formatted.
     */
    public static final SimpleDateFormat dateTimeZone = new SimpleDateFormat("dd MMM yyyy hh:mm aa z", Locale.ENGLISH);

    // ==== 24 hr formats ============================================================================
    //
    public static final SimpleDateFormat dateTime24 = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);

    // ==== Number formats ===========================================================================
    //
    public static final DecimalFormat decimalFormat;

    // ==== Initialize static fields and declare default timezones ===================================
    //
    static {
        new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH);

        // The Z at the end of the pattern is quoted literal text, not a zone field, so the output
        // is a true UTC timestamp only because the zone is set to UTC here.
        isoUtcTimestamp.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A Date formatted with these shows Sydney wall-clock time on any device, and text parsed
        // with them is read as Sydney time.
        dayMonthYearSlash.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        monthDayYearSlash.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        yearDayMonthSlash.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        yearMonthDaySlash.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        isoDate.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        dayMonthNameDash.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        dayMonthNameYear.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        dayFullMonthNameYear.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        dateTimeSeconds.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        longDateTime12.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        longDateTimeAmPm.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        dateTimeZone.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
        dateTime24.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));

        HashMap<String, String> months = new HashMap<String, String>();

        months.put("JANUARY", "0");
        months.put("FEBRUARY", "1");
        months.put("MARCH", "2");
        months.put("APRIL", "3");
        months.put("MAY", "4");
        months.put("JUNE", "5");
        months.put("JULY", "6");
        months.put("AUGUST", "7");
        months.put("SEPTEMBER", "8");
        months.put("OCTOBER", "9");
        months.put("NOVEMBER", "10");
        months.put("DECEMBER", "11");
        Collections.unmodifiableMap(months);

        NumberFormat.getInstance(Locale.ENGLISH);

        // The cast assumes the English-locale instance is a DecimalFormat. If it were not, loading
        // the class would fail with a ClassCastException.
        decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
    }

}
