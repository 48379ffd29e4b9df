package unnamed;

import au.gov.welsarix.application.AppHelper;

import java.security.MessageDigest;

/**
 * MD5 hasher that keeps the first 4 bytes of the digest.
 */
public final class Md5Hasher extends DigestHasher
{
    private MessageDigest digest2;


    @Override
    public final byte[] hash(String hash){
        // Decode the space-separated words into bytes.
        String[] encoded = hash.split(" ");
        // Each word becomes one byte; the cast keeps only the low 8 bits of the parsed value.
        byte[] decoded = new byte[encoded.length];

        for (int i = 0; i < encoded.length; i++)
            decoded[i] = (byte) AppHelper.parseHashWord(encoded[i]);

        byte[] ret;
        this.digest2 = this.getDigest();
        synchronized (this.lock){


            // With no digest available the entry contributes no bytes.
            if (this.digest2 == null) ret = new byte[0];
            else{
                // The digest is shared across instances, so it is reset before each use.
                this.digest2.reset();
                this.digest2.update(decoded);
                byte[] hash2 = this.digest2.digest();


                // We only need the first 4 bytes.
                byte[] finalHash = new byte[hash2.length > 4 ? 4 : hash2.length];
                System.arraycopy(hash2, 0, finalHash, 0, finalHash.length);

                ret = finalHash;
            }
        }
        return ret;
    }





}
