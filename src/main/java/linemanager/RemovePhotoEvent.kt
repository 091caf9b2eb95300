package linemanager

/** Posted by the edit-profile screen's line manager row to open the line manager picker. */
object RemovePhotoEvent
