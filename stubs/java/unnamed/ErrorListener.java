// Stand-in for the Mobile Ads error reporter the page-text thread tells of its failures.
package unnamed;

public interface ErrorListener {
    void onError(Throwable error);
}
