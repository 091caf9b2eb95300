/*
 * Models a survey for display, built from a stored survey entity, with identity and hash values
 * for list diffing and helpers that judge closing from the close timestamp.
 */
package com.welleno.android.core.data.model.ui.tasks

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.ui.base.DiffItem
import survey.Question
import survey.SurveyEntity
import app.util.daysSince

data class SurveyItem(
    var id: String,
    var title: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var closeAt: String? = null,
    var respondedAt: String? = null,
    var questions: List<Question>? = null,
    var isDirty: Boolean = false,
    var isLoading: Boolean = false,
    var version: Int? = null,
) : DiffItem {

    /**
     * Identity comes from the id alone, while diffHash uses the data-class hash over every
     * constructor field, so a change to isLoading or isDirty also marks the item as changed.
     */
    override fun diffId() = id.hashCode().toLong()
    override fun diffHash() = hashCode()

    fun daysLeft(): Int {
        val closeAtDateTime = DateTimeConverter.fromTimestamp(closeAt)
        // When the converter gives null for closeAt, the result is 0, which isClosed treats as
        // still open.
        return closeAtDateTime?.daysSince() ?: 0
    }

    /**
     * True only when daysSince returns a negative value.
     */
    fun isClosed() = daysLeft() < 0

    companion object {
        /**
         * A null entity gives null; otherwise every field is copied across unchanged.
         */
        fun from(entity: SurveyEntity?): SurveyItem? {
            if (entity == null) {
                return null
            } else {
                return SurveyItem(
                    id = entity.id,
                    title = entity.title,
                    createdAt = entity.createdAt,
                    updatedAt = entity.updatedAt,
                    closeAt = entity.closeAt,
                    respondedAt = entity.respondedAt,
                    questions = entity.questions,
                    isDirty = entity.isDirty,
                    isLoading = entity.isLoading,
                    version = entity.version
                )
            }
        }
    }
}
