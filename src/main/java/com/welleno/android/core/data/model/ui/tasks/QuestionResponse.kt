/*
 * Pairs a question id with its response so the two can be passed together as a Parcelable.
 */
package com.welleno.android.core.data.model.ui.tasks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionResponse(val questionId: String, val questionResponse: QuestionResponseResource) : Parcelable
