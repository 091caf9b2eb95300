package app.auth

import android.os.Bundle
import android.view.View
import fragment.BaseFragment

/**
 * Base of screens that name themselves by a title and apply their own app bar insets.
 */
abstract class BaseFragment2 : BaseFragment() {

    /** The name this screen reports as; null when it reports none. */
    open val screenTitle: String?
        get() = null

    override val screenName: String?
        get() = screenTitle

    /** Whether the host's app bar shows the profile icon while this screen is up. */
    var showProfileIcon: Boolean = true
        private set

    /**
     * Back presses go to this handler first while it is set (see [setBackPressHandler]); null
     * removes it.
     */
    @set:JvmName("assignBackPressHandler")
    var backPressHandler: (() -> Boolean)? = null
        set(value) {
            field = value
            setBackPressHandler(value)
        }

    /** Applies the insets to this screen's app bar; called once the view exists. Screens that
     * name this step [ensureAppBarVisible] get it run here. */
    open fun hideAppBar() {
        ensureAppBarVisible()
    }

    /** Shows or hides this screen's progress; screens with a progress view override it. */
    open fun setProgressVisible(visible: Boolean) {
    }

    /** Shows or hides the profile icon of the host's app bar, whose menu is rebuilt. */
    fun updateProfileIcon(showProfileIcon: Boolean) {
        this.showProfileIcon = showProfileIcon
        activity?.invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideAppBar()
    }
}
