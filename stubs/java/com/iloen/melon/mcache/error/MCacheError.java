// Stream-cache replacement (the streaming cache library can't be had): its error.
package com.iloen.melon.mcache.error;

public class MCacheError extends Exception {
    public MCacheError(String message, Throwable cause) {
        super(message, cause);
    }
}
