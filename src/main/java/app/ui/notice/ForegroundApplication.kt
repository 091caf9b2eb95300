package app.ui.notice

import org.joda.time.DateTime

/**
 * The screen that UpdatePromptPresenter reports version, OS and maintenance notices to.
 */
interface ForegroundApplication {
    fun showUpgrade()

    fun showUpdatePrompt(recommendedVersion: Int)

    fun showOsUnsupported()

    fun showMaintenanceWindow(from: DateTime, to: DateTime)
}
