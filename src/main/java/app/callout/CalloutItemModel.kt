/*
 * A mutable list row that describes one callout, filled in builder style. Callers create it from
 * an id and chain the with methods, which change this same instance and return it.
 */
package app.callout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welleno.android.core.data.model.ui.base.DiffItem

data class CalloutItemModel private constructor(
    val diffId: String,
    @DrawableRes var icon: Int? = null,
    @ColorInt var tint: Int? = null,
    @StringRes var titleRes: Int? = null,
    @StringRes var linkTextRes: Int? = null,
    @StringRes var description: Int? = null,
    var click: Any? = null,
    var isEnabled: Boolean? = null
) : DiffItem {

    constructor(diffId: String) : this(diffId, tint = null, titleRes = null, description = null, click = null, isEnabled = null)

    /**
     * The list id is the string's hash widened to Long, so equal diffId strings always map to the
     * same id.
     */
    override fun diffId(): Long = diffId.hashCode().toLong()

    /**
     * The data-class hashCode covers every constructor property, so any with call changes the
     * content hash.
     */
    override fun diffHash(): Int = hashCode()
    
    fun withDescription(@StringRes stringRes: Int) = apply {
        description = stringRes
    }

    fun withIcon(@DrawableRes iconRes: Int) = apply {
        icon = iconRes
    }

    fun withLinkTextRes(@StringRes linkTextRes: Int?) = apply {
        this.linkTextRes = linkTextRes
    }

    fun withClick(click: Any) = apply {
        this.click = click
    }

    fun withTint(@ColorInt tint: Int?) = apply {
        this.tint = tint
    }
    
    fun withTitleRes(@StringRes titleRes: Int?) = apply {
        this.titleRes = titleRes
    }
}
