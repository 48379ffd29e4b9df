package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Base class for creating new hashers. */
public abstract class DigestHasher
{
    /**
     * Turns an entry's text into digest bytes.
     */
    abstract byte[] hash(String hash);

    /** De-facto singleton. We only need one. */
    private static MessageDigest digest = null;

    /** Guards use of the digest. */
    protected static Object lock = new Object();

    /**
     * Gets the system MD5 algorithm.
     * @return md5, or null if none found.
     */
    protected final MessageDigest getDigest()
    {
        // A digest that is found is cached in the static field for all instances. While none is
        // found, each call tries the lookup again and returns null.
        synchronized (this.lock)
        {
            // We already have a digest.
            if (DigestHasher.digest != null) return DigestHasher.digest;

            // We have no digest. Its a singleton. Lets attempt to find it.
            // Try to get it 2 times.
            for (int i = 0; i < 2; i++)
            {
                try
                {
                    DigestHasher.digest = MessageDigest.getInstance("MD5");
                }
                catch (NoSuchAlgorithmException e) { /* in case 2nd attempt works */ }
            }

            // Return what we've got. Null if nothing found.
            return DigestHasher.digest;
        }
    }
}
