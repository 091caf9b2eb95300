package survey

import app.survey.model.Choice
import com.welleno.android.core.data.model.remote.survey.QuestionResource
import com.welleno.android.core.data.model.remote.survey.QuestionResponseOptionResource

/**
 * One question of a stored survey, kept as JSON in the surveys table's questions column.
 */
data class Question(
    val questionId: String,
    val question: String,
    val responseType: String,
    val response: String? = null,
    val responseOptions: List<QuestionResponseOptionResource>? = null
) {
    // The names the survey's answer rows read it by.
    val id get() = questionId
    val type get() = responseType
    val choices get() = responseOptions?.map { Choice(it.id, it.name) }

    companion object {
        fun from(resource: QuestionResource) = Question(
            resource.questionId,
            resource.question,
            resource.responseType,
            resource.response,
            resource.responseOptions
        )
    }
}
