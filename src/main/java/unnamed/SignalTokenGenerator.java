/*
 * Turns signals written by subclasses into an opaque URL-safe Base64 token. getToken and
 * getTokenWithSecret both go through computeToken. Under the instance lock, it resets the shared
 * SignalBuffer, lets initMetrics or prepareSignals write fields through writeLong and writeString,
 * and reads the written bytes back. Those bytes are length-prefixed, padded to 240, prefixed with
 * their MD5, run through PayloadCipher and, when a secret is given, through Rc4. Failures return
 * short numeric strings instead. setTouchPoint and recordEvent keep the latest touch-up event in
 * lastEvent.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public abstract class SignalTokenGenerator implements SignalProvider
{
    public DisplayMetrics metrics;
    public MotionEvent lastEvent;
    private SignalBuffer signalBuffer;
    
    public SignalTokenGenerator(final Context context, final SignalBuffer signalBuffer) {
        this.signalBuffer = signalBuffer;
        try {
            // If resources throw UnsupportedOperationException, a blank DisplayMetrics with
            // density 1.0 is used, so setTouchPoint leaves coordinates unscaled.
            this.metrics = context.getResources().getDisplayMetrics();
        }
        catch (UnsupportedOperationException ex) {
            (this.metrics = new DisplayMetrics()).density = 1.0f;
        }
    }
    
    private String computeToken(final Context context, final String s, final boolean b) {
        String encodeToString;
        try {
            byte[] b2;
            // The lock covers reset, signal writing and readback, so concurrent calls cannot
            // interleave writes into the one shared buffer.
            synchronized (this) {
                this.signalBuffer.reset();
                if (b) {
                    this.prepareSignals();
                }
                else {
                    this.initMetrics(context);
                }
                b2 = this.readSignalBytes();
            }
            // When no bytes were written the token is "5". A missing MD5 or UTF-8 gives "7", and
            // an IOException gives "3".
            if (b2.length == 0) {
                encodeToString = Integer.toString(5);
            }
            else {
                byte[] array;
                if (b2.length > 239) {
                    this.signalBuffer.reset();
                    this.writeLong(20, 1L);
                    b2 = this.readSignalBytes();
                }
                // 240-byte block: length byte, signal bytes, random padding
                if (b2.length < 239) {
                    // For example, 39 signal bytes get 200 random bytes: 1 + 39 + 200 = 240. The
                    // length is cast to a byte, so lengths over 127 are stored as negative values
                    // but keep their low 8 bits.
                    final byte[] array2 = new byte[239 - b2.length];
                    new SecureRandom().nextBytes(array2);
                    array = ByteBuffer.allocate(240).put((byte)b2.length).put(b2).put(array2).array();
                }
                else {
                    array = ByteBuffer.allocate(240).put((byte)b2.length).put(b2).array();
                }
                final MessageDigest instance = MessageDigest.getInstance("MD5");
                instance.update(array);
                // The block is prefixed with its MD5 digest before being transformed
                final byte[] array3 = ByteBuffer.allocate(256).put(instance.digest()).put(array).array();
                final byte[] array4 = new byte[256];
                new PayloadCipher().process(array3, array4);
                // A non-empty secret has its first 32 characters, as UTF-8, key an Rc4 pass over
                // all 256 output bytes; a null or empty secret skips that pass.
                if (s != null && s.length() > 0) {
                    String substring = s;
                    if (s.length() > 32) {
                        substring = s.substring(0, 32);
                    }
                    new Rc4(substring.getBytes("UTF-8")).crypt(array4);
                }
                // Under flags 11 the 256 bytes encode to 342 characters, with no padding or line
                // breaks.
                encodeToString = Base64.encodeToString(array4, 11);
            }
        }
        catch (NoSuchAlgorithmException ex) {
            encodeToString = Integer.toString(7);
        }
        catch (UnsupportedEncodingException ex2) {
            encodeToString = Integer.toString(7);
        }
        catch (IOException ex3) {
            encodeToString = Integer.toString(3);
        }
        return encodeToString;
    }
    
    private byte[] readSignalBytes() throws IOException {
        final SignalBuffer signalBuffer = this.signalBuffer;
        // The value i sets how many trailing bytes to drop. When it is 0 the buffer's own 239-byte
        // array is returned; otherwise the first 239 - i bytes are copied, so i = 200 gives 39
        // bytes.
        int i = signalBuffer.stream.a();
        byte[] bytes;
        if (i < 0) {
            throw new IOException();
        }
        if (i == 0) {
            bytes = signalBuffer.bytes;
        }
        else {
            bytes = new byte[signalBuffer.bytes.length - i];
            System.arraycopy(signalBuffer.bytes, 0, bytes, 0, bytes.length);
        }
        return bytes;
    }
    
    @Override
    public final String getToken(final Context context) {
        return this.computeToken(context, null, false);
    }
    
    @Override
    public final String getTokenWithSecret(final Context context, final String s) {
        return this.computeToken(context, s, true);
    }
    
    public abstract void prepareSignals();
    
    @Override
    public final void setTouchPoint(final int n, final int n2, final int n3) {
        if (this.lastEvent != null) {
            this.lastEvent.recycle();
        }
        // Builds an event with action 1 (ACTION_UP) at event time n3, with x and y scaled by
        // density: (10, 20) at density 2.0 becomes (20.0, 40.0). The previous event is recycled
        // first so that it returns to the pool.
        this.lastEvent = MotionEvent.obtain(0L, n3, 1, n * this.metrics.density, n2 * this.metrics.density, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0, 0);
    }
    
    public final void writeLong(final int n, final long n2) throws IOException {
        this.signalBuffer.stream.a(n, n2);
    }
    
    public final void writeString(final int n, final String s) throws IOException {
        this.signalBuffer.stream.a(n, s);
    }
    
    @Override
    public final void recordEvent(final MotionEvent motionEvent) {
        // Only ACTION_UP events are kept, and obtain copies the event because the caller may
        // recycle its own.
        if (motionEvent.getAction() == 1) {
            if (this.lastEvent != null) {
                this.lastEvent.recycle();
            }
            this.lastEvent = MotionEvent.obtain(motionEvent);
        }
    }
    
    public abstract void initMetrics(final Context p0);
}
