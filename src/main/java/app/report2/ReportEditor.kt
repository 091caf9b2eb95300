package app.report2

import app.di.Colors
import app.di.DimenIds
import app.di.Drawables
import app.di.ResourceIds3
import app.ui.separator.SeparatorItem
import com.welleno.android.core.data.model.remote.report.ReportReason
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.Button
import edittext.items.EditTextItemModel
import ui.buttons.ButtonGroupModel
import ui.buttons.ButtonItemModel

/**
 * The [ReportEditor] class represents the necessary data needed to render the items needed to allow
 * a user to select a report reason and write an additional message.
 *
 * @property reportMode the type of item being reported
 * @property items all items representing list of report items
 * @property isLoading the loading state of the editor
 * @property isEnabled whether a report reason has been selected
 */
class ReportEditor private constructor(
  private val reportMode: ReportMode,
  private val items: List<DiffItem>,
  private var isLoading: Boolean,
  private var isEnabled: Boolean
) {
  fun getItems(): List<DiffItem> = items
  fun isLoading() = isLoading
  fun isEnabled() = isEnabled

  /**
   * Compares all four fields, and items compares element by element.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReportEditor) return false

    if (reportMode != other.reportMode) return false
    if (items != other.items) return false
    if (isLoading != other.isLoading) return false
    if (isEnabled != other.isEnabled) return false

    return true
  }

  /**
   * Hashes the same fields as equals, so equal editors always share a hash.
   */
  override fun hashCode(): Int {
    var result = reportMode.hashCode()
    result = 31 * result + items.hashCode()
    result = 31 * result + isLoading.hashCode()
    result = 31 * result + isEnabled.hashCode()
    return result
  }

  override fun toString(): String {
    return "ReportEditor(reportMode=$reportMode, items=$items, isLoading=$isLoading, isEnabled=$isEnabled)"
  }

  companion object {
    /**
     * Builds the items in fixed order: the subtitle separator, one group of reason buttons, then
     * the message field.
     */
    fun create(
      reportMode: ReportMode,
      selectedReason: ReportReason?,
      reportMessage: String?,
      isLoading: Boolean,
      shouldAllowSelection: Boolean
    ): ReportEditor {
      // Submission depends only on a chosen reason. An empty or null message still enables it.
      val isButtonEnabled = selectedReason != null

      // Report Subtitle
      val separator = SeparatorItem(
          ResourceIds3.reportSubtitle,
          Drawables.reportIcon,
          Colors.reportTint,
          marginBottom = DimenIds.spacing
      )

      // One button per ReportReason in declaration order, keyed by its name. The selected reason
      // uses the branded style. shouldAllowSelection disables every button, while isLoading only
      // disables the text field.
      val reasonButtons = ReportReason.entries
          .map { reason ->
            ButtonItemModel(reason.name)
                .setTitleRes(reason.reasonString())
                .setMarginBottom(DimenIds.spacing)
                .setButtonStyle(
                    if (selectedReason == reason) Button.ButtonStyle.PrimaryBranded else Button.ButtonStyle.Secondary
                )
                .setEnabled(shouldAllowSelection)
                .setClick(reason)
          }

      // Make list
      val stringList = listOf(
          // Subtitle
          separator,

          // Reason select button
          ButtonGroupModel(reasonButtons),

          // Message body view
          EditTextItemModel()
              .setLabelRes(ResourceIds3.reportMessageLabel)
              .setEnabled(!isLoading)
              .setText(reportMessage)
              .setHasDefaultFocus(false)
      )

      return ReportEditor(reportMode, stringList, isLoading, isButtonEnabled)
    }
  }
}
