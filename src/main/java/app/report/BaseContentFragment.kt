package app.report

import android.os.Bundle
import android.view.View
import app.binding3.AppBarActionsBinding
import app.ui.base.BaseFragment

/**
 * Base of a full-screen page with its own app bar, laid out once its view exists.
 */
abstract class BaseContentFragment : BaseFragment() {

    /** Applies the insets and looks to this screen's own app bar. */
    open fun setupAppBar() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
    }
}

/** The app bar's views under the names the report screens use. */
internal val AppBarActionsBinding.appBarTitle get() = titleText
internal val AppBarActionsBinding.backButton get() = closeButton
internal val AppBarActionsBinding.rightButton get() = actionButton
internal val AppBarActionsBinding.appbar get() = layout
