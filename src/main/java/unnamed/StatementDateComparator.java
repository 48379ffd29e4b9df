/*
 * Orders statement beans newest first by parsing each bean's date text with the 24-hour date-time
 * format and comparing the second date to the first.
 */
package unnamed;

import au.gov.welsarix.application.vault.beans.StatementBean;

import java.util.Comparator;
import java.util.Date;

final class StatementDateComparator implements Comparator {
    @Override
    public final int compare(final Object first, final Object next) {
      // Arguments are swapped inside, so later dates sort first.
      return compareDates((StatementBean) first, (StatementBean) next);
    }

    private static int compareDates(final StatementBean first, final StatementBean next) {
      int compareVal = 0;
      try {
        final Date date1 = DateFormats.dateTime24.parse(first.getDateTxt());
        final Date date2 = DateFormats.dateTime24.parse(next.getDateTxt());
        // compare statements date
        compareVal = date2.compareTo(date1);
      } catch (Exception ignore) { }
      // Stays 0 when either date text fails to parse, so such a statement counts as equal to any
      // other and keeps no firm place in the order.
      return compareVal;
    }
  }
