// Stream cache replacement (the melon stream cache library is not served): the cache's error.
package com.iloen.melon.mcache.error;

/** A failure of the stream cache: it could not start, or could not fetch or store a stream. */
public class MCacheError extends Exception {
    public MCacheError(String message, Throwable cause) {
        super(message, cause);
    }
}
