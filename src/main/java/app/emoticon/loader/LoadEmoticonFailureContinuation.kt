/*
 * On an emoticon load failure, shows the loading state on the view (if any) on the main thread,
 * then notifies the listener.
 */
package app.emoticon.loader

import app.imageloader.AnimatedImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.emoticon.LoadListener

suspend fun loadEmoticonFailureContinuation(
        view: AnimatedImageView?,
        listener: LoadListener?
    ) {
    if (view != null) {
        withContext(Dispatchers.Main) {
            ShowLoadingStateContinuation(view)
        }
    }
    // The listener is called even when no view was given.
    listener?.onLoadFailed()
}
