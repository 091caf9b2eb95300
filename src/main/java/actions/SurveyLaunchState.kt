/*
 * Survey state that @Parcelize makes parcelable; the overlay flag defaults to false and the task
 * count to zero.
 */
package actions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SurveyLaunchState(
    val id: String,
    val didLaunchViaOverlay: Boolean = false,
    val taskCount: Int = 0
) : Parcelable
