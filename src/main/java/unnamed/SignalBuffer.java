/*
 * Holds a 239-byte array and the pg writer built over it; reset swaps in a fresh pair and leaves
 * earlier arrays untouched.
 */
package unnamed;

public final class SignalBuffer
{
    byte[] bytes;
    com.google.android.gms.internal.pg stream;
    
    public SignalBuffer() {
        this.reset();
    }
    
    public final void reset() {
        this.bytes = new byte[239];
        this.stream = com.google.android.gms.internal.pg.a(this.bytes);
    }
}
