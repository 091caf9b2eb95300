package actions

/**
 * Posted on the event bus once the user confirms that a folder was marked as read.
 */
class FolderMarkedReadEvent
