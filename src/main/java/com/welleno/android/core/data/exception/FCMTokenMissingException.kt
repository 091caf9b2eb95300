package com.welleno.android.core.data.exception

/**
 * Raised when login needs the device's push token and none is available yet.
 */
class FCMTokenMissingException : RuntimeException()
