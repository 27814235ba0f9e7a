/*
 * Downloads one emoticon image, stores its bytes in the memory cache and in the disk cache built
 * for diskKey, then decodes them to a Bitmap.
 */
package app.emoticon.loader

import android.graphics.Bitmap
import app.emoticon.net.ApiClientHolder
import com.bumptech.glide.load.engine.cache.MemoryCache
import okhttp3.ResponseBody
import resource.BitmapCacheEntry
import resource.CacheKey
import util.BitmapDecoder
import java.io.ByteArrayInputStream

private class RemoteBitmapLoader(
    private val url: String,
    private val diskKey: String,
    private val memoryKey: CacheKey
) {
    suspend fun load(): Bitmap? {
        val body: ResponseBody = ApiClientHolder.INSTANCE.apiClass.downloadEmoticonResource(url)
        // use closes the body on return or on an exception. The bytes are read once and reused for
        // both caches and for decoding.
        body.use {
            val cache = EmoticonResourceLoader.diskCacheFactory.build(diskKey)
            val bytes = body.bytes()
            MemoryCache.addToMemoryCache(memoryKey, bytes)
            cache?.put(memoryKey, BitmapCacheEntry(ByteArrayInputStream(bytes)))
            return BitmapDecoder.decodeByteArray(bytes, size = bytes.size)
        }
    }
}
