// Stand-in for the Mobile Ads URL helper: the base URL of a page is its address up to the last '/'
// of its path, without query or fragment.
package unnamed;

public final class UrlHelper {
    private UrlHelper() {
    }

    public static String toBaseUrl(String url) {
        int end = url.length();
        for (char c : new char[] {'?', '#'}) {
            int at = url.indexOf(c);
            if (at >= 0 && at < end) {
                end = at;
            }
        }
        String address = url.substring(0, end);
        int scheme = address.indexOf("://");
        int slash = address.lastIndexOf('/');
        return slash > (scheme < 0 ? -1 : scheme + 2) ? address.substring(0, slash + 1) : address + "/";
    }
}
