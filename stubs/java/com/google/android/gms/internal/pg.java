// Stand-in for the small protocol-buffer writer the ads client uses (renamed "pg"): writes numbered
// varint and string fields into a fixed byte array and tells the space left.
package com.google.android.gms.internal;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class pg {
    private final byte[] buffer;
    private int position;

    private pg(byte[] buffer) {
        this.buffer = buffer;
    }

    public static pg a(byte[] buffer) {
        return new pg(buffer);
    }

    /** Bytes still free. */
    public int a() {
        return buffer.length - position;
    }

    /** Writes a varint field. */
    public void a(int field, long value) throws IOException {
        writeVarint((field << 3) | 0);
        writeVarint(value);
    }

    /** Writes a UTF-8 string field. */
    public void a(int field, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarint((field << 3) | 2);
        writeVarint(bytes.length);
        if (a() < bytes.length) {
            throw new IOException("Out of space");
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    private void writeVarint(long value) throws IOException {
        do {
            if (position == buffer.length) {
                throw new IOException("Out of space");
            }
            byte b = (byte) (value & 0x7F);
            value >>>= 7;
            buffer[position++] = value != 0 ? (byte) (b | 0x80) : b;
        } while (value != 0);
    }
}
