/*
 * Wraps CoilAvatarLoader and forwards each avatar request and its callback unchanged.
 */
package notification.avatar

import android.content.Context

internal class AvatarLoader(context: Context) {
    private val avatarLoader = CoilAvatarLoader(context)

    fun loadAvatar(imageUrl: String?, shouldRoundCorners: Boolean, callback: AvatarCallback) {
        avatarLoader.loadAvatar(imageUrl, shouldRoundCorners, callback)
    }
}
