// Stand-in for the Bugs stream-cache cipher library's input stream (the library is not served):
// only the members the old player's stream server calls.
package com.tortara.android.bugs.nwcrypt;

import java.io.InputStream;

/** A readable stream over a cached track whose plain length is known and that can jump to a byte. */
public abstract class NWInputStream extends InputStream {

    /** Length of the plain content in bytes. */
    public abstract long getLength();

    /** Continues reading at the given byte of the plain content (a failed seek: UncheckedIOException). */
    public abstract void seek(long position);
}
