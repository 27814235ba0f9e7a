// Stream-cache replacement (the streaming cache library can't be had): names a stream for the
// cache: its source url, its content id (the cache key) and whether it may be cached.
package com.iloen.melon.mcache;

import android.net.Uri;

public final class CacheUrlBuilder {
    private final String url;
    private final String contentId;
    private boolean cacheEnable;

    public CacheUrlBuilder(String url, String contentId) {
        this.url = url;
        this.contentId = contentId;
    }

    public CacheUrlBuilder cacheEnable(boolean enable) {
        this.cacheEnable = enable;
        return this;
    }

    public String build() {
        return new Uri.Builder().scheme("mcache").authority("stream")
                .appendQueryParameter("src", url)
                .appendQueryParameter("cid", contentId)
                .appendQueryParameter("cache", String.valueOf(cacheEnable))
                .build().toString();
    }
}
