/*
 * Progress values during an upload, then Finished once it completes.
 */
package com.welleno.android.core.data.managers

sealed class UploadEvent {
    class Progress(val progress: Int) : UploadEvent()
    object Finished : UploadEvent()
}
