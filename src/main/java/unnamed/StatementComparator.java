package unnamed;

import java.util.Comparator;

/** The statement list's order under the name the list fragment uses: StatementDao's newest-first comparison. */
public final class StatementComparator implements Comparator {
    private final Comparator newestFirst = new StatementDateComparator();

    @Override
    public final int compare(final Object first, final Object next) {
      return newestFirst.compare(first, next);
    }
  }
