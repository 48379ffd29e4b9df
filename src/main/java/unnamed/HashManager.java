package unnamed;

import android.util.Base64;
import android.util.Base64OutputStream;

import au.gov.welsarix.application.AppHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Creates hashes of page-text.
 */
public final class HashManager
{
    private final DigestHasher hasher;
    private final int maxEntries;

    private Base64OutputStream encoder;
    private ByteArrayOutputStream buffer;

    public HashManager(int maxEntries)
    {
        this.hasher = new Md5Hasher();
        this.maxEntries = maxEntries;
    }

    /**
     * Hashes the queued entries of the page text and returns them Base64 encoded.
     * @param pageText Newline-separated entries.
     * @return The final hash.
     */
    final String encodeHashes(String pageText)
    {
        String hashes[] = pageText.split("\n");

        // Nothing to hash.
        if (hashes == null || hashes.length == 0) return "";

        // Create all the initial memory we need.
        this.buffer = new ByteArrayOutputStream();
        // NO_WRAP keeps the output on one line; URL_SAFE uses '-' and '_' in place of '+' and '/'.
        this.encoder = new Base64OutputStream(this.buffer, Base64.NO_WRAP | Base64.URL_SAFE);


        // Orders entries by ascending sort key.
        Comparator<HashEntry> hashSorter = new Comparator<HashEntry>()
        {
            @Override
            public final int compare(HashEntry lhs, HashEntry rhs)
            {
                return (int) (lhs.sortKey - rhs.sortKey);
            }
        };

        // maxEntries must be at least 1, since PriorityQueue rejects a smaller initial capacity.
        PriorityQueue<HashEntry> mostImportant = new PriorityQueue<HashEntry>(this.maxEntries, hashSorter);

        for (int i = 0; i < hashes.length; i++)
        {
            // Parse it out.
            String entry[] = AppHelper.splitFields(hashes[i]);

            // Skip entries with fewer than 6 fields.
            if (entry.length < 6) continue;

            AppHelper.addEntry(entry, this.maxEntries, mostImportant);
        }

        // A PriorityQueue iterates in heap order, not sorted order, so hashes are written in that
        // order.
        for(HashEntry h : mostImportant)
        {
            try {
                // Each entry adds up to 4 bytes. E.g. 3 entries give 12 bytes, which encode to 16
                // characters.
                this.encoder.write(this.hasher.hash( h.hash));
            } catch (IOException e) {
                Logger.error("Error while writing hash to byteStream", e);
            }
        }

        String ret;

        try
        {
            // Write output we need.
            this.encoder.flush();
            // Closing writes any final partial block, so the buffer is read only after it.
            this.encoder.close();

            ret = this.buffer.toString();
        }
        catch (IOException err)
        {
            Logger.error("HashManager: unable to convert to base 64", err);
            ret = "";
        }

        return ret;
    }
}
