package folder.sync

/**
 * Receives the clicks on the folder cards of the suggested hub carousel.
 */
typealias FolderItemsClickListener = (FolderClickEvent) -> Unit
