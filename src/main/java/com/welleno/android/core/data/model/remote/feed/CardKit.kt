/*
 * Gson-mapped feed card whose content is an ordered, nullable list of typed sections. Every query
 * filters that list by section type, so a null list behaves like an empty one and only the first
 * section of a type counts.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import app.util.joinSplitParts
import app.util.stripMarkdown
import app.util.unwrapMentions

data class CardKit(
    @SerializedName("id") var id: String? = null,
    @SerializedName("ribbon_color") val ribbonColor: String? = null,
    @SerializedName("sections") var sections: MutableList<CardSection>? = null,
    @SerializedName("show_upgrade_prompt_on_unknown_section") val shouldShowUpgradeOnUnknown: Boolean? =
        false,
    @SerializedName("menu_buttons") var menuButtons: List<MenuButton>? = null
) {
    /**
     * Returns the raw value of the first text section, without the cleanup that titleString
     * applies.
     */
    val firstTextSection: String?
        get() = sections?.filterIsInstance<CardSection.Text>()?.firstOrNull()?.value

    /**
     * Takes the same first text section and runs unwrapMentions, stripMarkdown and then
     * joinSplitParts on it. It is null when there are no sections, no text section or no value.
     */
    val titleString: String?
        get() = sections
            ?.filterIsInstance<CardSection.Text>()
            ?.firstOrNull()
            ?.value
            ?.unwrapMentions()
            ?.stripMarkdown()
            ?.joinSplitParts()

    fun attachment(): CardSection.Attachment? = findFirstSection<CardSection.Attachment>()

    fun attachments(): CardSection.Attachments? = findFirstSection<CardSection.Attachments>()

    fun gallery(): CardSection.Gallery? = findFirstSection<CardSection.Gallery>()

    fun hasAttachments(): Boolean = findFirstSection<CardSection.Attachments>() != null

    fun hasAttachment(): Boolean = findFirstSection<CardSection.Attachment>() != null

    fun hasGallery(): Boolean = findFirstSection<CardSection.Gallery>() != null

    /**
     * A gallery counts when any of its items reports isVideo. A missing gallery or null gallery
     * data gives false.
     */
    fun hasVideo(): Boolean {
        if (findFirstSection<CardSection.Video>() != null) return true

        val gallery = findFirstSection<CardSection.Gallery>()
        return gallery?.data?.any { it.isVideo() } ?: false
    }

    // A video section counts as a single image too
    fun hasSingleImage(): Boolean {
        if (findFirstSection<CardSection.Image>() != null) return true
        if (findFirstSection<CardSection.Video>() != null) return true
        return false
    }

    fun hasText(): Boolean = findFirstSection<CardSection.Text>() != null


    /**
     * Reified inline keeps T available at runtime for filterIsInstance. A null sections list gives
     * null rather than failing.
     */
    inline fun <reified T : CardSection> findFirstSection(): T? =
        (sections?.filterIsInstance<T>() ?: emptyList()).firstOrNull()

    /**
     * Returns every section of type T in list order, or an empty list when sections is null.
     */
    inline fun <reified T : CardSection> findSections(): List<T> =
        sections?.filterIsInstance<T>() ?: emptyList()
}
