package app.emoticon.loader

import android.graphics.Bitmap
import app.emoticon.cache.EmoticonSignature
import app.emoticon.net.ApiClientHolder
import app.imageloader.BitmapCacheEntry
import app.imageloader.BitmapDecoder
import java.io.ByteArrayInputStream

suspend fun bitmapFromExternalUrlContinuation(url: String, signature: EmoticonSignature): Bitmap {
    val response = ApiClientHolder.apiClass.downloadFileWithDynamicUrl(url)
    // Takes only what is already buffered in the response source
    val bytes = response.source().buffer.snapshot().toByteArray()

    val diskCache = EmoticonResourceLoader.diskCacheFactory.build("external")
    // Bytes go to the shared "external" cache under this signature; with no cache, storing is
    // skipped but decoding still happens.
    diskCache?.put(signature, BitmapCacheEntry(ByteArrayInputStream(bytes)))

    return BitmapDecoder.decodeByteArray( bytes , bytes.size )
}
