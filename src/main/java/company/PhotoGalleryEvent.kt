package company

/** Posted by the edit-profile screen's company row to open the workplace picker. */
object PhotoGalleryEvent
