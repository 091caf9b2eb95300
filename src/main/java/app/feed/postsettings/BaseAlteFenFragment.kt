package app.feed.postsettings

import feed.FeedBaseFragment

/**
 * Base of the share box's post settings screen: fits its views to the window once they exist, and
 * runs its dismiss action on a back press.
 */
abstract class BaseAlteFenFragment : FeedBaseFragment() {

    abstract fun applyWindowInsets()

    override fun hideAppBar() = applyWindowInsets()

    /** Runs on a back press while set; null removes it. */
    fun setDismissAction(action: (() -> Boolean)?) = setBackPressedHandler(action)

    /** Closes the sheet the screen is in, or leaves the screen. */
    fun dismiss() {
        bottomSheetDialog?.dismiss() ?: parentFragmentManager.popBackStack()
    }
}
