package com.welleno.android.core.data.model.ui.base

import com.welleno.android.core.data.model.ui.folder.FolderItem

/**
 * Asks the host to show the mandatory read [folder] in a bottom sheet.
 */
data class MandatoryReadBottomSheetAction(val folder: FolderItem)
