package unnamed;

/**
 * Entry of the hash priority queue.
 */
public final class HashEntry
{
    /** Key the queue is ordered by. */
    final long sortKey;

    /** Space-separated words to be hashed. */
    final String hash;

    /**
     * A lower sortKey sorts first in the hash queue.
     */
    public HashEntry(long sortKey, String hash)
    {
        this.sortKey = sortKey;
        this.hash = hash;
    }
}
