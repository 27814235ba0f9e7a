/*
 * Lists where a loaded image came from: the network, the disc cache or the memory cache.
 */
package app.imageloader2;

public enum ImageSource {

    NETWORK,
    DISC_CACHE,
    MEMORY_CACHE
}
