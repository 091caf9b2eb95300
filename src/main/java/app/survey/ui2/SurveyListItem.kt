/*
 * Row types for a survey list, each giving an identity and a content hash for list diffing.
 * Data-class rows take both from hashCode, so rows with equal contents get equal ids.
 */
package app.survey.ui2

import androidx.annotation.ColorRes
import survey.Question
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.UiColorIds

sealed class SurveyListItem : DiffItem {
  override fun diffId(): Long = hashCode().toLong()
  override fun diffHash(): Int = hashCode()

  data class Title(val title: String) : SurveyListItem()

  data class TimeRemaining(
      val remainingString: Int,
      val color: TimeRemainingColor
  ) : SurveyListItem() {
    // Pairs a label colour resource with a text colour resource; Urgent alone uses a distinct text
    // colour.
    sealed class TimeRemainingColor(@ColorRes val labelRes: Int, @ColorRes val colorRes: Int) {
      object Plenty : TimeRemainingColor(labelRes = UiColorIds.timeRemainingPlentyLabel, colorRes = UiColorIds.timeRemainingColor)
      object Soon : TimeRemainingColor(labelRes = UiColorIds.timeRemainingSoonLabel, colorRes = UiColorIds.timeRemainingColor)
      object Urgent : TimeRemainingColor(labelRes = UiColorIds.timeRemainingUrgentLabel, colorRes = UiColorIds.timeRemainingUrgentColor)
      object Overdue : TimeRemainingColor(labelRes = UiColorIds.timeRemainingOverdueLabel, colorRes = UiColorIds.timeRemainingColor)
    }
  }

  object Spinner : SurveyListItem() {
    /**
     * A fixed id keeps this singleton's identity stable; its diffHash still comes from hashCode.
     */
    override fun diffId(): Long = 1
  }

  object Separator : SurveyListItem() {
    override fun diffId(): Long = 2
  }

  data class Response2(val labelRes: Question) : SurveyListItem()
}
