package app.microapp.listener

/**
 * What a micro app page asks of the screen hosting it, through [app.microapp.MicroAppBridge].
 */
interface MicroAppListener {
    /** The page asks to mark the folder [folderId] as read. */
    fun onMarkMandatoryRead(folderId: String?)

    /** The page shows the mandatory read folder [folderId]. */
    fun onFolderSelected(folderId: String?)

    /** The page asks for a fresh sign-in token. */
    fun refresh()

    /** The page could not be loaded. */
    fun showLoadError()
}
