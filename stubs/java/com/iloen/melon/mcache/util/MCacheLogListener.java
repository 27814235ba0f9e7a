// Stream cache replacement (the melon stream cache library is not served): the cache's log hooks.
package com.iloen.melon.mcache.util;

import com.iloen.melon.mcache.error.MCacheError;

/** Told of each stream served from the cache and of each failure. */
public interface MCacheLogListener {
    void onCacheHitLog(String url, long length);

    void onErrorLog(String url, String contentId, MCacheError error);
}
