/*
 * A keyed stream cipher. The constructor runs a key schedule that permutes a 256-entry table, and
 * crypt XORs keystream into a buffer. Both indexes and the table carry over between calls, so
 * successive calls continue one keystream.
 */
package unnamed;

public final class Rc4
{
    private int iIndex;
    private int jIndex;
    private byte[] sbox;
    
    public Rc4(final byte[] array) {
        this.sbox = new byte[256];
        for (int i = 0; i < 256; ++i) {
            this.sbox[i] = (byte)i;
        }
        int n = 0;
        int n3;
        for (int j = 0; j < 256; ++j, n = n3) {
            // Adding a signed byte and masking with 0xFF gives the same low 8 bits as unsigned
            // arithmetic mod 256. An empty key throws ArithmeticException from j % 0.
            final int n2 = (n + this.sbox[j] + array[j % array.length]) & 0xFF;
            n3 = n2;
            final byte b = this.sbox[j];
            this.sbox[j] = this.sbox[n2];
            this.sbox[n2] = b;
        }
        this.iIndex = 0;
        this.jIndex = 0;
    }
    
    public final void crypt(final byte[] array) {
        int iIndex = this.iIndex;
        int jIndex = this.jIndex;
        // Every call processes exactly 256 bytes, so the array must hold at least 256; a shorter
        // array throws, and a longer one keeps its tail unchanged.
        for (int i = 0; i < 256; ++i) {
            final int n = (iIndex + 1) & 0xFF;
            final int n2 = (jIndex + this.sbox[n]) & 0xFF;
            final byte b = this.sbox[n];
            this.sbox[n] = this.sbox[n2];
            this.sbox[n2] = b;
            array[i] ^= this.sbox[(this.sbox[n] + this.sbox[n2]) & 0xFF];
            jIndex = n2;
            iIndex = n;
        }
        this.iIndex = iIndex;
        this.jIndex = jIndex;
    }
}
