// Stand-in for the hidden 256-byte transform of the ads signal token. The real one is not known and
// not rebuilt: this copies the block unchanged.
package unnamed;

public final class PayloadCipher {
    public void process(byte[] in, byte[] out) {
        System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
    }
}
