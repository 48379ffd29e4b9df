/*
 * Fixed set of banner sizes, each a thin wrapper around an AdSize built from a width and height.
 * Equality, hashing and text form all go to that wrapped AdSize, so two instances are equal
 * whenever their dimensions are.
 */
package unnamed;

@Deprecated
public final class BannerSize
{
  public static final BannerSize BANNER = new BannerSize(320, 50);

  public static final BannerSize FULL_BANNER = new BannerSize(468, 60);

  public static final BannerSize LEADERBOARD = new BannerSize(728, 90);

  public static final BannerSize MEDIUM_RECTANGLE = new BannerSize(300, 250);

  public static final BannerSize FLUID = new BannerSize(-1, -2);

  public static final BannerSize WIDE_SKYSCRAPER = new BannerSize(160, 600);

  public final AdSize dimensions;

  private BannerSize(int width, int height)
  {
    this(new AdSize(width, height));
  }

  public BannerSize(AdSize dimensions)
  {
    this.dimensions = dimensions;
  }

  @Override
  public boolean equals(Object object)
  {
    // A null argument fails the instanceof test, so equals(null) returns false.
    if (!(object instanceof BannerSize)) {
      return false;
    }
    BannerSize rhs = (BannerSize) object;
    return dimensions.equals(rhs.dimensions);
  }

  @Override
  public int hashCode()
  {
    return dimensions.hashCode();
  }

  @Override
  public String toString()
  {
    return dimensions.toString();
  }
}
