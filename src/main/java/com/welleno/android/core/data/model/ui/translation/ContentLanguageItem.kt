/*
 * Models rows of a content language list that can be diffed: either a supported language copied
 * from its entity or an empty-state placeholder.
 */
package com.welleno.android.core.data.model.ui.translation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welleno.android.core.data.model.ui.base.DiffItem
import translation.SupportedLanguageEntity

sealed class ContentLanguageItem : DiffItem {
    data class ContentLanguage(
        val name: String,
        val nativeName: String,
        val dir: String,
        val language: String,
        val isDirty: Boolean,
    ) : ContentLanguageItem() {
        /**
         * Identity is the hash of the language code, so two rows with the same code count as the
         * same item even if their names differ.
         */
        override fun diffId(): Long = language.hashCode().toLong()

        companion object {
            fun from(supportedLanguage: SupportedLanguageEntity): ContentLanguage {
                return ContentLanguage(
                    name = supportedLanguage.name,
                    nativeName = supportedLanguage.nativeName,
                    dir = supportedLanguage.dir,
                    language = supportedLanguage.language,
                    isDirty = supportedLanguage.isDirty
                )
            }

            fun from(supportedLanguages: List<SupportedLanguageEntity>): List<ContentLanguage> {
                return supportedLanguages.map(::from)
            }
        }
    }

    /**
     * The default diffId is one fixed constant, so two placeholders that keep it share an
     * identity.
     */
    data class EmptyItem(
        private val diffId: Long = 121241,
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int? = null,
        @DrawableRes val imageRes: Int
    ) : ContentLanguageItem() {
        override fun diffId() = diffId
    }

    /**
     * Content hash is the data class hashCode, so a change to any field, such as isDirty, marks
     * the row as changed.
     */
    override fun diffHash() = hashCode()
}
