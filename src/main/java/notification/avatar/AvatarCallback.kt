package notification.avatar

/**
 * Told once per avatar request: onSuccess with the loaded bitmap, or onError when loading failed.
 */
interface AvatarCallback {
    fun onSuccess(result: AvatarResult)

    fun onError(t: Throwable)
}
