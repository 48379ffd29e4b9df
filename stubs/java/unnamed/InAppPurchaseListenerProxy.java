// Stand-in for a Mobile Ads binder listener the ads code hands its ad manager; it carries no events here.
package unnamed;

public final class InAppPurchaseListenerProxy {
}
