package app.folder.mark

import androidx.fragment.app.DialogFragment

/**
 * Base of [FolderMarkDialog]: a plain dialog fragment.
 */
abstract class BaseFolderMarkDialog : DialogFragment()
