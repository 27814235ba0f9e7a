/*
 * Wraps another InputStream and forwards each read, skip, mark, reset, markSupported and close
 * call to it unchanged. available() instead reports the fixed length given at construction rather
 * than asking the wrapped stream.
 */
package app.imageloader2;

import java.io.IOException;
import java.io.InputStream;

public class FixedLengthInputStream extends InputStream {

    public final InputStream stream;
    public final int length;

    public FixedLengthInputStream(InputStream stream, int length) {
        this.stream = stream;
        this.length = length;
    }

    /**
     * The value is constant and does not fall as bytes are read; with length 100 it still returns
     * 100 after 40 bytes have been read.
     */
    public int available() {
        return length;
    }

    public void close() throws IOException {
        stream.close();
    }

    public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    public boolean markSupported() {
        return stream.markSupported();
    }

    public int read(byte[] buffer) throws IOException {
        return stream.read(buffer);
    }

    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return stream.read(buffer, byteOffset, byteCount);
    }

    public int read() throws IOException {
        return stream.read();
    }

    public void reset() throws IOException {
        stream.reset();
    }

    public long skip(long byteCount) throws IOException {
        return stream.skip(byteCount);
    }
}
