// Stand-in for the Mobile Ads settings keys of the page-text thread.
package unnamed;

public final class Flags {
    public static final Flag minTextLength = new Flag("content_fetch_min_text_length");
    public static final Flag maxTextLength = new Flag("content_fetch_max_text_length");
    public static final Flag maxWords = new Flag("content_fetch_max_words");
    public static final Flag scoreLimit = new Flag("content_fetch_score_limit");
    public static final Flag intervalSeconds = new Flag("content_fetch_interval_seconds");

    private Flags() {
    }

    public static final class Flag {
        public final String key;

        Flag(String key) {
            this.key = key;
        }
    }
}
