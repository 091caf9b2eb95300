package conversation.settings

import app.binding3.AppBarActionsBinding
import app.ui.binding4.EmptyListScreenBinding
import com.welleno.android.core.ui.GenericListItemView

// The notification setting reads its views by what they are; the bindings name them by place.
// The option rows' marks in the forms the screen calls them by.

internal val EmptyListScreenBinding.appbar get() = appBar
internal val AppBarActionsBinding.appbar get() = layout
internal val AppBarActionsBinding.title get() = titleText

internal fun GenericListItemView.markSelected(selected: Boolean) = setRadioChecked(selected)

internal fun GenericListItemView.markUnselected() = setRadioChecked(false)
