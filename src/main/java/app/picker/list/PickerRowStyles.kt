package app.picker.list

import app.util.getColorCompat
import com.welleno.android.core.ui.DrawableResources
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.UiColorIds
import extensions.dpToPx

/**
 * Row looks the picker delegates apply on top of GenericListItemView.
 */

/**
 * The divider is the card's 1dp stroke, so a hidden divider leaves no line around the row.
 */
fun GenericListItemView.setDividerVisible(visible: Boolean) {
    strokeColor = context.getColorCompat(UiColorIds.stroke)
    strokeWidth = if (visible) dpToPx(1) else 0
}

/**
 * An activated row is drawn in its activated state. A row that allows no selection shows no check
 * mark.
 */
fun GenericListItemView.setSelectionState(activated: Boolean, allowSelection: Boolean) {
    isActivated = activated
    if (!allowSelection) {
        hideCheckbox()
    }
}

/**
 * A restricted row carries a padlock on its right side.
 */
fun GenericListItemView.applyRestrictedStyle() {
    addRightIcon(DrawableResources.padlock, UiColorIds.secondaryText)
}
