// Stand-in for the Mobile Ads page-text sample: the text of one activity's views, its word count and
// score, and how many WebView texts are still to come. Pieces shorter than minTextLength are left
// out; at most maxTextLength characters and maxWords words are kept (0 = no limit); the score is
// the length of the text, capped at scoreLimit when that is set. Two items with the same text
// are equal.
package unnamed;

public final class ContentItem {
    final Object lock = new Object();
    private final int minTextLength;
    private final int maxTextLength;
    private final int maxWords;
    private final int scoreLimit;
    private final StringBuilder text = new StringBuilder();
    int pendingCount;
    int wordCount;
    int id;
    int score;
    String key = "";

    public ContentItem(int minTextLength, int maxTextLength, int maxWords, int scoreLimit) {
        this.minTextLength = minTextLength;
        this.maxTextLength = maxTextLength;
        this.maxWords = maxWords;
        this.scoreLimit = scoreLimit;
    }

    public void addText(String piece) {
        synchronized (lock) {
            add(piece);
        }
    }

    /** Text that arrives after finish(), from a WebView. */
    public void appendText(String piece) {
        synchronized (lock) {
            add(piece);
            finish();
        }
    }

    public void addPending() {
        synchronized (lock) {
            pendingCount++;
        }
    }

    public void finish() {
        synchronized (lock) {
            key = text.toString();
            score = scoreLimit > 0 ? Math.min(key.length(), scoreLimit) : key.length();
        }
    }

    public boolean isReady() {
        synchronized (lock) {
            return pendingCount == 0;
        }
    }

    private void add(String piece) {
        if (piece == null) {
            return;
        }
        piece = piece.trim();
        if (piece.isEmpty() || piece.length() < minTextLength) {
            return;
        }
        for (String word : piece.split("\\s+")) {
            if (maxWords > 0 && wordCount >= maxWords) {
                return;
            }
            String next = text.length() == 0 ? word : " " + word;
            if (maxTextLength > 0 && text.length() + next.length() > maxTextLength) {
                return;
            }
            text.append(next);
            wordCount++;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContentItem && ((ContentItem) other).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
