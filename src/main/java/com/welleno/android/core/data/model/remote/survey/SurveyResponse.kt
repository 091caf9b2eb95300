/*
 * Builds the Gson-serialized form of survey answers from QuestionResponse objects, producing one
 * record per answer keyed by question id.
 */
package com.welleno.android.core.data.model.remote.survey

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseResource
import app.util.nullIfEmpty

data class SurveyResponse(
    @SerializedName("id") val questionId: String,
    @SerializedName("response") val response: String?,
    @SerializedName("response_ids") val responseIds: List<String>?,
    @SerializedName("response_text") val responseText: String?
) {
    companion object {
        /**
         * Maps each item in turn, so the result keeps the input's order and size, and an empty
         * list gives an empty list.
         */
        fun from(responses: List<QuestionResponse>) = responses.map { from(it) }

        /**
         * Only MultipleChoice answers fill responseIds and only Text answers fill responseText;
         * any other kind leaves both null, while response always takes the value through
         * nullIfEmpty.
         */
        fun from(response: QuestionResponse) =
            SurveyResponse(
                questionId = response.questionId,
                response = response.questionResponse.value.nullIfEmpty(),
                responseIds = (response.questionResponse as? QuestionResponseResource.MultipleChoice)?.responseIds,
                responseText = (response.questionResponse as? QuestionResponseResource.Text)?.let { it.responseText.nullIfEmpty() }
            )
    }
}
