/*
 * Downloads the file at a URL, stores its bytes in the external disk cache under the given
 * signature, then decodes a bitmap from those same bytes.
 */
package app.emoticon.loader

import android.graphics.Bitmap
import app.emoticon.cache.EmoticonSignature
import app.emoticon.net.ApiClientHolder
import app.imageloader.BitmapCacheEntry
import app.imageloader.BitmapDecoder
import java.io.ByteArrayInputStream

suspend fun bitmapFromExternalUrlContinuation(url: String, signature: EmoticonSignature): Bitmap {
    val response = ApiClientHolder.apiClass.downloadFileWithDynamicUrl(url)
    // Reads the whole body and closes the response
    val bytes = response.use { it.bytes() }

    val diskCache = EmoticonResourceLoader.diskCacheFactory.build("external")
    // If the cache can't be built, the put is skipped and the bitmap is still decoded and
    // returned.
    diskCache?.put(signature, BitmapCacheEntry(ByteArrayInputStream(bytes)))

    return BitmapDecoder.decodeByteArray( bytes , bytes.size )
}
