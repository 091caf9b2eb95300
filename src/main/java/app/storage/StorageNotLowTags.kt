package app.storage

import androidx.work.Logger

/**
 * Log tag for the storage-not-low tracker.
 */
val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
