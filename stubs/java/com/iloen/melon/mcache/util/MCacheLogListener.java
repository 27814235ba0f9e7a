// Stream-cache replacement (the streaming cache library can't be had): where it reports cache hits
// and errors.
package com.iloen.melon.mcache.util;

import com.iloen.melon.mcache.error.MCacheError;

public interface MCacheLogListener {
    void onCacheHitLog(String key, long bytes);

    void onErrorLog(String key, String url, MCacheError error);
}
