package unnamed;

public interface NavigationCallback {

    void onUrl(String hash);
    /**
     * SessionEventFragment passes the url with a single tag naming the page kind.
     */
    void navigate(String str, String... args);

}
