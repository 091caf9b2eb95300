/*
 * Mutable model for one button, filled in through fluent setters that return the same instance so
 * calls can be chained. Every property is nullable, and null means the adapters skip that property
 * or use a default. equals and hashCode cover diffId and all twelve properties, so diffHash
 * changes whenever any of them changes. diffId() hashes only the string, so an item keeps its
 * identity while its content changes.
 */
package ui.buttons

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.Button

class ButtonItemModel(val diffId: String) : DiffItem {
    var backgroundColor: Int? = null
        private set

    var textColor: Int? = null
        private set

    var titleRes: Int? = null
        private set

    var titleString: String? = null
        private set

    /**
     * Typed as Any and compared with equals, so the payload's own equality decides whether two
     * models match; it is sent back unchanged in ButtonClickEvent.
     */
    var click: Any? = null
        private set

    var isEnabled: Boolean? = null
        private set

    /**
     * Holds a dimension resource id, not a pixel value; ButtonItemAdapter resolves it.
     */
    var marginBottom: Int? = null
        private set

    var buttonStyle: Button.ButtonStyle? = null
        private set

    var shapeAppearanceRes: Int? = null
        private set

    /**
     * Raw width for layoutParams, in pixels or a LayoutParams size constant.
     */
    var layoutWidth: Int? = null
        private set

    var icon: Int? = null
        private set

    var iconTint: Int? = null
        private set

    /**
     * apply returns this same instance, so a chain such as setTitleRes(r).setEnabled(false)
     * changes one object.
     */
    fun setMarginBottom(value: Int) = apply { marginBottom = value }

    fun setBackgroundColor(value: Int?) = apply { backgroundColor = value }

    fun setTextColor(value: Int?) = apply { textColor = value }

    fun setTitleRes(value: Int?) = apply { titleRes = value }

    fun setEnabled(value: Boolean) = apply { isEnabled = value }

    fun setClick(click: Any) = apply { this.click = click }

    fun setButtonStyle(buttonStyle: Button.ButtonStyle) = apply { this.buttonStyle = buttonStyle }

    override fun diffHash(): Int = hashCode()
    /**
     * Two different diffId strings can hash to the same Long, and the list diff would then treat
     * them as the same item.
     */
    override fun diffId(): Long = diffId.hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonItemModel) return false

        if (diffId != other.diffId) return false
        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (titleRes != other.titleRes) return false
        if (titleString != other.titleString) return false
        if (click != other.click) return false
        if (isEnabled != other.isEnabled) return false
        if (marginBottom != other.marginBottom) return false
        // Reference comparison: only the very same ButtonStyle instance counts as a match.
        if (buttonStyle !== other.buttonStyle) return false
        if (shapeAppearanceRes != other.shapeAppearanceRes) return false
        if (layoutWidth != other.layoutWidth) return false
        if (icon != other.icon) return false
        if (iconTint != other.iconTint) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step computes 31 * result + fieldHash, and a null field adds 0; for example a start
        // of 1 followed by a backgroundColor of 2 gives 33.
        var result = diffId.hashCode()
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (titleRes?.hashCode() ?: 0)
        result = 31 * result + (titleString?.hashCode() ?: 0)
        result = 31 * result + (click?.hashCode() ?: 0)
        result = 31 * result + (isEnabled?.hashCode() ?: 0)
        result = 31 * result + (marginBottom?.hashCode() ?: 0)
        // Uses hashCode while equals uses reference comparison; identical instances always share a
        // hash, so the two stay consistent.
        result = 31 * result + (buttonStyle?.hashCode() ?: 0)
        result = 31 * result + (shapeAppearanceRes?.hashCode() ?: 0)
        result = 31 * result + (layoutWidth?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (iconTint?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ButtonItemModel(diffId=$diffId, backgroundColor=$backgroundColor, textColor=$textColor, titleRes=$titleRes, titleString=$titleString, click=$click, isEnabled=$isEnabled, marginBottom=$marginBottom, buttonStyle=$buttonStyle, shapeAppearanceRes=$shapeAppearanceRes, layoutWidth=$layoutWidth, icon=$icon, iconTint=$iconTint)"
    }
}
