package com.welleno.android.core.ui.attachment

import android.widget.ImageView
import android.widget.TextView

/**
 * The views AttachmentBinder fills for one attachment: its icon, file name and size.
 */
interface AttachmentHolder {
    val photo: ImageView
    val title: TextView
    val subtitle: TextView
}
