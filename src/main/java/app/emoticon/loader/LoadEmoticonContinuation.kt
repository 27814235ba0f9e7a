/*
 * Looks up an emoticon's image file and, for sound emoticons, its sound file in the disk cache
 * keyed by emoticon id, returning the image path paired with the sound file.
 */
package app.emoticon.loader

import app.emoticon.cache.EmoticonSignature
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.emoticon.EmoticonItem

suspend fun loadEmoticonContinuation(
    request: EmoticonItem
): Pair<String, File?> {
    val signature = request.signature
    val resPath = request.resourceUrl

    // A missing file or path fails with a NullPointerException
    val srcFile = withContext(Dispatchers.IO) {
        EmoticonResourceLoader.diskCacheFactory.build(request.emoticonId)?.get(signature)?.use {
            it.file
        }
    }?.absolutePath!!


    // Non-sound emoticons get null as the second value; a sound lookup uses a signature built from
    // sound URL and version, and a miss also gives null rather than failing.
    val soundUri = if(request.isSoundCon()) {
        if(!request.isSoundCon()) throw EmoticonResourceLoader.SoundNotSupportedException("this type does not support sound.")

        val soundSignature = EmoticonSignature(request.soundUrl, request.version)
        val soundUrl = request.soundUrl!!

        withContext(Dispatchers.IO) {
            EmoticonResourceLoader.diskCacheFactory.build(request.emoticonId)?.get(soundSignature)?.use {
                it.file
            }
        }
    } else {
        null
    }

        return Pair(srcFile, soundUri)
}
