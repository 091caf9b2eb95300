/*
 * Immutable data for one separator row in a diffable list: a title, an optional start icon and
 * tint, an optional end button, an optional bottom margin and a loading flag.
 */
package app.ui.separator

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welleno.android.core.data.model.ui.base.DiffItem

data class ListSeparatorModel(@StringRes val titleRes: Int,
                              @DrawableRes val iconStart: Int? = null,
                              @ColorRes val iconStartTint: Int? = null,
                              @StringRes val buttonEndTitle: Int? = null,
                              @DrawableRes val buttonEndIcon: Int? = null,
                              @DimenRes val marginBottom: Int? = null,
                              val isLoading: Boolean = false) : DiffItem {

    /**
     * Identity is the title resource, so separators sharing a title share an id.
     */
    override fun diffId(): Long = titleRes.toLong()
    /**
     * Uses the data class hashCode, so changing any property, isLoading included, marks the row as
     * changed.
     */
    override fun diffHash(): Int = hashCode()

    override fun toString(): String {
        return "ListSeparatorModel(titleRes=$titleRes, iconStart=$iconStart, iconStartTint=$iconStartTint, buttonEndTitle=$buttonEndTitle, " +
                "buttonEndIcon=$buttonEndIcon, marginBottom=$marginBottom, isLoading=$isLoading)"
    }
}
