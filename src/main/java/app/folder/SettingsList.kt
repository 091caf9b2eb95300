package app.folder

/**
 * A request to load one folder, as [FolderPresenter.bindEvents] takes it.
 */
sealed class SettingsList(val folderId: String)

/** Loads the root folder a hub was opened with. */
class RootIdEvent(folderId: String) : SettingsList(folderId)

/** Loads a folder the user picked. */
class FolderSelected(folderId: String) : SettingsList(folderId)
