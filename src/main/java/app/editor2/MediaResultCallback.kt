package app.editor2

import android.net.Uri

/**
 * Receives what MediaEditorPresenter picked or captured.
 */
interface MediaResultCallback {

    /** A photo or video was picked or captured. */
    fun onMediaSelected(uri: Uri)

    /** The permission a pick needs was refused for good; it can only be granted in settings. */
    fun onDismiss() {
    }

    /** The permission a pick needs was refused; the user may still allow it. */
    fun onRefresh() {
    }
}
