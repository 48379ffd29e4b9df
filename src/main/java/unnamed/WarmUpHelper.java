/*
 * Stateless class with only a package-private constructor, which AdvertisingInfoFetcher.create
 * instantiates.
 */
package unnamed;

public final class WarmUpHelper
{
    WarmUpHelper() {
    }
}
