// Stream cache replacement (the melon stream cache library is not served): describes one stream
// for MelonStreamCacheManager.convertProxyUri.
package com.iloen.melon.mcache;

import android.net.Uri;

/**
 * Builds the request for one stream: its source URL, the content id it is cached under, and
 * whether it may be cached. build() gives the source URL with the two cache parameters added.
 */
public class CacheUrlBuilder {
    static final String PARAM_CONTENT_ID = "mcacheCid";
    static final String PARAM_CACHE = "mcacheEnable";

    private final String url;
    private final String contentId;
    private boolean cacheEnable = true;

    public CacheUrlBuilder(String url, String contentId) {
        this.url = url;
        this.contentId = contentId;
    }

    public CacheUrlBuilder cacheEnable(boolean enable) {
        this.cacheEnable = enable;
        return this;
    }

    public String build() {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter(PARAM_CONTENT_ID, contentId)
                .appendQueryParameter(PARAM_CACHE, String.valueOf(cacheEnable))
                .build().toString();
    }
}
