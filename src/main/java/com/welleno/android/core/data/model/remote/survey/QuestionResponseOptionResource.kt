/*
 * One answer choice for a survey question, an id paired with a name.
 */
package com.welleno.android.core.data.model.remote.survey

import com.google.gson.annotations.SerializedName

data class QuestionResponseOptionResource(
  @SerializedName("id")
  var id: String,
  @SerializedName("name")
  var name: String,
)
