package app.app.di

import com.welleno.android.R

/** The string ids that the conversation screens share. */
object SharedStrings {
    @JvmField
    val mediaTab = R.string.media_tab

    @JvmField
    val documentsTab = R.string.documents_tab
}
