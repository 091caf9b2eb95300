/*
 * Bundles the icon resources with three Android components. Callers can disable all three at once
 * or toggle either share component on its own.
 */
package components

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * App Components: icons and Android components.
 */
data class AppComponents(
    @DrawableRes val appIcon: Int,
    @DrawableRes val notificationIcon: Int,
    val mainComponent: AndroidComponent,
    val feedShareComponent: AndroidComponent,
    val messageShareComponent: AndroidComponent,
) {

    /**
     * Built once from the constructor values. disableAll touches exactly these three, in this
     * order.
     */
    private val components = listOf(mainComponent, feedShareComponent, messageShareComponent)

    private fun setAllEnabled(context: Context, enabled: Boolean) {
        components.forEach { it.setEnabled(context, enabled) }
    }

    /**
     * There is no enable-all counterpart, so enabling goes through the individual setters.
     */
    fun disableAll(context: Context) = setAllEnabled(context, false)

    fun setFeedShareEnabled(context: Context, enabled: Boolean) {
        feedShareComponent.setEnabled(context, enabled)
    }

    fun setMessageShareEnabled(context: Context, enabled: Boolean) {
        messageShareComponent.setEnabled(context, enabled)
    }
}
