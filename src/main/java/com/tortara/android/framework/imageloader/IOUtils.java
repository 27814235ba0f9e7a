package com.tortara.android.framework.imageloader;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers of the image downloads. */
public class IOUtils {

    /** Closes a stream, if there is one, ignoring a failure to close. */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
