package location

/** Posted by the edit-profile screen's location row to open the location picker. */
object PhotoCaptureEvent
