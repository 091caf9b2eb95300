package com.welleno.android.core.data.model.ui.folder

/**
 * What a folder item is: its content type, or how it was reached (quick link, default content).
 */
enum class FolderType {
    Folder, Document, ServiceDocument, Shortcut, Page, QuickLink, DefaultContent, Unknown
}
