/*
 * One survey question as mapped by Gson. response and responseOptions may be null, and every field
 * is a var, so each can be changed after parsing.
 */
package com.welleno.android.core.data.model.remote.survey

import com.google.gson.annotations.SerializedName

data class QuestionResource(
  @SerializedName("question_id")
  var questionId: String,
  @SerializedName("question")
  var question: String,
  @SerializedName("response_type")
  var responseType: String,
  @SerializedName("response")
  var response: String?,
  @SerializedName("response_options")
  var responseOptions: MutableList<QuestionResponseOptionResource>?,
)
