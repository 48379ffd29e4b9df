// Stand-in for the Mobile Ads load statistics; nothing is counted here.
package unnamed;

public final class AdStats {
}
