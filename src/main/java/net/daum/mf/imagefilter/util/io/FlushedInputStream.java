package net.daum.mf.imagefilter.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream whose skip goes on until n bytes are skipped or the stream ends, as
 * BitmapFactory expects of a network stream (a plain one may skip fewer bytes without being at
 * its end).
 */
public class FlushedInputStream extends FilterInputStream {
    public FlushedInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        long total = 0L;
        while (total < n) {
            long skipped = in.skip(n - total);
            if (skipped == 0L) {
                // skip may stop short without being at the end: read one byte to tell.
                if (read() < 0) {
                    break;
                }
                skipped = 1L;
            }
            total += skipped;
        }
        return total;
    }
}
