package survey

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welleno.android.core.data.model.remote.survey.SurveyResource

/**
 * A stored row of the surveys table. isDirty marks rows a full sync has not seen again yet; the
 * footer row (isLoading) tells the list that more pages can be loaded.
 */
@Entity(tableName = "surveys")
data class SurveyEntity(
    @PrimaryKey
    val id: String,
    val title: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val closeAt: String? = null,
    val respondedAt: String? = null,
    val questions: List<Question>? = null,
    val isDirty: Boolean = false,
    val isLoading: Boolean = false,
    val version: Int? = null
) {
    // The signed-in user the row is stored for, and whether it was responded to: the unread
    // queries match on both.
    var userId: String? = null
    var isRead: Boolean = respondedAt != null

    // The survey's id, as the submitted-survey ids and the footer's deletion use it.
    val identifier: String
        get() = id

    companion object {
        private const val LOADING_ID = "surveys_loading_id"

        fun from(resource: SurveyResource, isDirty: Boolean = false) = SurveyEntity(
            id = resource.id,
            title = resource.title.orNull(),
            createdAt = resource.createdAt.orNull(),
            updatedAt = resource.updatedAt.orNull(),
            closeAt = resource.closeAt.orNull(),
            respondedAt = resource.respondedAt.orNull(),
            questions = resource.questions.orNull()?.map { Question.from(it) },
            isDirty = isDirty,
            version = resource.version.orNull()
        )

        fun fromList(resources: List<SurveyResource>) = resources.map { from(it) }

        fun getFooter() = SurveyEntity(LOADING_ID, isLoading = true)
    }
}
