/*
 * Describes one row for GenericItemAdapter as a mutable model. Build it with the diffId-only
 * constructor, which leaves every optional field null and iconIgnoreBranding false, and then chain
 * the setters; each setter changes this instance and returns it. Only the primary-constructor
 * properties feed the data-class equals and hashCode. iconTint is declared in the body, so
 * diffHash adds it separately.
 */
package app.list.items

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.UiResourceIdsOne

data class GenericListItemModel private constructor(
    val diffId: String,
    var iconRes: Int?,
    var iconId: String?,
    var initials: String?,
    var iconIgnoreBranding: Boolean,
    var iconPadding: Int?,
    var iconBackground: Int?,
    var rightIcon: Int?,
    var rightIconColor: Int?,
    var rightIconSize: Int?,
    var titleRes: Int?,
    var titleString: String?,
    var subtitleString: String?,
    var click: Any?,
    var toggle: Any?,
    var toggleDefaultState: Boolean?,
    var rightLabelRes: Int?,
    var hasChevron: Boolean?,
) : DiffItem {

    /**
     * iconIgnoreBranding is the only field given a non-null default, so icons keep brand tinting
     * unless setIcon turns it off.
     */
    @Suppress("TooManyFunctions")
    constructor(diffId: String) : this(
        diffId = diffId,
        iconRes = null,
        iconId = null,
        initials = null,
        iconIgnoreBranding = false,
        iconPadding = null,
        iconBackground = null,
        rightIcon = null,
        rightIconColor = null,
        rightIconSize = null,
        titleRes = null,
        titleString = null,
        subtitleString = null,
        click = null,
        toggle = null,
        toggleDefaultState = null,
        rightLabelRes = null,
        hasChevron = null
    )

    /**
     * hashCode leaves out iconTint, so it is folded in here. With hashCode h and a null tint the
     * result is 31*h, and a tint t gives 31*h + t; Int arithmetic wraps on overflow.
     */
    override fun diffHash(): Int = 31 * hashCode() + iconTint.hashCode()

    /** A colour resource the icon takes instead of the brand's tint; null keeps the brand's. */
    var iconTint: Int? = null

    /**
     * Widens the String's Int hash to Long, so two different ids with equal hashes get the same
     * diff id.
     */
    override fun diffId(): Long = diffId.hashCode().toLong()

    // Builder-style setters: they change this instance and return it.
    fun setTitleRes(titleRes: Int?) = apply { this.titleRes = titleRes }
    /**
     * Leaves titleRes untouched; the adapter applies both, with the string last.
     */
    fun setTitleString(title: String) = apply { titleString = title }
    fun setToggle(toggle: Any, defaultState: Boolean) = apply {
        this.toggle = toggle
        toggleDefaultState = defaultState
    }
    fun setHasChevron(chevronIsVisible: Boolean) = apply { hasChevron = chevronIsVisible }
    /**
     * Every argument overwrites its field, defaults included, so a second call puts omitted values
     * back to their defaults. A null iconRes sends the adapter to the avatar path.
     */
    fun setIcon(
        iconRes: Int?,
        iconPadding: Int? = UiResourceIdsOne.defaultIconPadding,
        ignoreBranding: Boolean = false,
        iconBackground: Int? = null,
        iconTint: Int? = null
    ) = apply {
        this.iconTint = iconTint
        this.iconRes = iconRes
        this.iconPadding = iconPadding
        this.iconBackground = iconBackground
        iconIgnoreBranding = ignoreBranding
    }

    /**
     * initials is required while iconId may be null; the adapter uses both only when iconRes is
     * null.
     */
    fun setIconIdAndInitials(iconId: String?, initials: String) = apply {
        this.iconId = iconId
        this.initials = initials
    }

    fun setClick(click: Any) = apply { this.click = click }
    /**
     * A null rightIcon makes the adapter skip the right icon even when a colour and size are set.
     */
    fun setRightIconDetails(
        rightIcon: Int?,
        rightIconColor: Int?,
        rightIconSize: Int?
    ) = apply {
        this.rightIcon = rightIcon
        this.rightIconSize = rightIconSize
        this.rightIconColor = rightIconColor
    }

    fun setRightLabelRes(rightLabelRes: Int?) = apply { this.rightLabelRes = rightLabelRes }
    fun setSubtitleString(subtitle: String?) = apply { subtitleString = subtitle }
}
