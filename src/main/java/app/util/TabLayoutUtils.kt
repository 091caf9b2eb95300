/*
 * Sizes each tab's minimum width to the display width divided by the requested count; at 1080 px
 * and 3 tabs, each tab gets 360 px.
 */
package app.util

import android.util.DisplayMetrics
import com.google.android.material.tabs.TabLayout
import logging.Logger

fun TabLayout.setVisibleTabCount(amountVisible: Int) {
    // Counts below one are logged and ignored.
    if (amountVisible < 1) {
        Logger.debug("Must set at least one tab visible on screen at once")
        return
    }
    val metrics = DisplayMetrics()
    val windowManager = this.context.getWindowManager()
    windowManager.defaultDisplay.getMetrics(metrics)
    val width: Int = metrics.widthPixels / amountVisible
    for (tabIndex in 0 until this.tabCount) {
        this.getTabAt(tabIndex)?.view?.minimumWidth = width
    }
}
