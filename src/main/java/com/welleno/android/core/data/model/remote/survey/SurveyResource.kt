/*
 * Gson mapping of a survey and its questions. When the survey is built in Kotlin, only id must be
 * passed, because every other field defaults to Maybe.None. The questions and version fields can
 * also hold null inside the Maybe.
 */
package com.welleno.android.core.data.model.remote.survey

import com.google.gson.annotations.SerializedName
import option.Maybe

data class SurveyResource(
  @SerializedName("id")
  var id: String,
  @SerializedName("title")
  var title: Maybe<String> = Maybe.None(),
  @SerializedName("created_at")
  var createdAt: Maybe<String> = Maybe.None(),
  @SerializedName("updated_at")
  var updatedAt: Maybe<String> = Maybe.None(),
  @SerializedName("close_at")
  var closeAt: Maybe<String> = Maybe.None(),
  @SerializedName("responded_at")
  var respondedAt: Maybe<String> = Maybe.None(),
  @SerializedName("questions")
  var questions: Maybe<MutableList<QuestionResource>?> = Maybe.None(),
  @SerializedName("version")
  var version: Maybe<Int?> = Maybe.None(),
)
