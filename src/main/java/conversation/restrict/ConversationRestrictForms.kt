package conversation.restrict

import android.view.View
import app.binding3.AppBarActionsBinding
import app.branding.BrandingColorizer
import app.ui.binding4.EmptyListBinding
import com.welleno.android.core.ui.GenericListItemView

// The restrict screen reads its views by what they are; the binding names them by place. The
// branding and the option rows' check marks in the forms the screen calls them by.

internal val EmptyListBinding.appbar get() = appBar
internal val EmptyListBinding.snackbarContainer get() = container
internal val EmptyListBinding.restrictedOption get() = header
internal val EmptyListBinding.unrestrictedOption get() = footer
internal val AppBarActionsBinding.appBarLayout get() = layout
internal val AppBarActionsBinding.backButton get() = closeButton
internal val AppBarActionsBinding.title get() = titleText

internal val BrandingColorizer.secondary get() = getSecondary()

internal fun BrandingColorizer.brandAppBar(view: View) = tintBackground(view)

internal fun GenericListItemView.showCheck(checked: Boolean) = setCheckbox(checked)

internal fun GenericListItemView.hideCheck() = hideCheckbox()
