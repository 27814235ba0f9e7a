package net.daum.mf.imagefilter.util.io;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableUtils {
    private CloseableUtils() {
    }

    /** Closes c when it is not null; a failure to close is ignored. */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
