package preload

/**
 * A single signal asking a presenter to (re)load its data.
 */
object PreloadTrigger
