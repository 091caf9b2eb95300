/*
 * Wraps a nullable URL and size as an ImageReference so the interface's default resolveUrl can
 * turn them into a string; resolve is a one-call shortcut.
 */
package com.welleno.android.core.data

class ImageUrl(override val url: String?, override val size: Int?) : ImageReference {
    override fun resolveUrl(configManager: ConfigManager): String {
        return super.resolveUrl(configManager)
    }

    companion object {
        fun resolve(url: String?, size: Int?, configManager: ConfigManager): String {
            return ImageUrl(url, size).resolveUrl(configManager)
        }
    }

}
