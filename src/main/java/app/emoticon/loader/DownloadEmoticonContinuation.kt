/*
 * Reports whether an emoticon's resource is already in its disk cache, looking it up on the IO
 * dispatcher by emoticon id and signature.
 */
package app.emoticon.loader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.emoticon.EmoticonItem

suspend fun downloadEmoticonContinuation(request: EmoticonItem): Boolean{
    val resPath = request.resourceUrl
    val signature = request.signature
    val key = request.emoticonId

    val pair = withContext(Dispatchers.IO) {
        EmoticonResourceLoader.diskCacheFactory.build(key)?.get(signature)?.use {
            it.file
        }
    }
    // False when the cache can't be built, the entry is missing or its file is null.
    return pair != null
}
