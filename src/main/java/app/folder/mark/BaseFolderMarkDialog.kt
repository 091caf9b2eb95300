package app.folder.mark

import android.content.Context
import androidx.fragment.app.DialogFragment

/**
 * Base of [FolderMarkDialog]: a plain dialog fragment that has its component inject it once, on
 * its first attach.
 */
abstract class BaseFolderMarkDialog : DialogFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent() as FolderMarkDialogInjector).injectFolderMarkDialog(this as FolderMarkDialog)
        }
    }
}
