/*
 * Fetches a bitmap for a URL through the resource loader; the result may be null.
 */
package app.emoticon.loader

import android.graphics.Bitmap

suspend fun loadUrlContinuation(url: String): Bitmap? {
    return EmoticonResourceLoader.getBitmapFromUrl(url)
}
