/*
 * On a URL load failure, puts the default emoticon background on the view on the main thread, then
 * notifies the listener.
 */
package app.emoticon.loader

import android.widget.ImageView
import app.emoticon.resource.EmoticonResourceIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.emoticon.LoadListener

suspend fun loadUrlFailureContinuation(view: ImageView?, listener: LoadListener?) {
    val defaultBgRes = EmoticonResourceIds.emoticon_default_bg

    // A resource id of -1 means there is no default background, so the view is left unchanged.
    if (view != null && defaultBgRes != -1) {
        withContext(Dispatchers.Main) {
            SetDefaultBackgroundContinuation(view, defaultBgRes)
        }
    }

    listener?.onLoadFailed()
}
