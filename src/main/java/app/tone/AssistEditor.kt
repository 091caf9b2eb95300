/*
 * Builds the list of item models for a text assist screen, in one of two layouts: one for
 * improving existing text, one for writing new text. The constructor is private, so instances come
 * only from forImprove or forWrite, and each passes its mode, the list it built and a use-text
 * flag of true. Each list starts with the text input, followed by section headers and groups of
 * buttons whose click value is a Tone. isExpanded is the only mutable state and sits outside
 * equals, hashCode and toString. So two editors with the same mode and items compare equal however
 * they are expanded.
 */
package app.tone

import app.di.ColorRes
import app.di.DimenIds
import app.di.DrawableRes
import app.di.StringRes
import app.ui.separator.SeparatorItem
import banner.BannerItemModel
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.Button
import edittext.items.EditTextItemModel
import ui.buttons.ButtonGroupModel
import ui.buttons.ButtonItemModel

class AssistEditor private constructor(
  private val assistMode: AssistMode,
  private val hasUseTextButton: Boolean,
  val items: List<DiffItem>
) {

  /**
   * Toggling this never changes equality or the hash, so a list diff that compares editors will
   * not see it.
   */
  var isExpanded: Boolean = false

  /**
   * In Improve mode this is always true; in Write mode it is true only after isExpanded is set,
   * for example Write with isExpanded false gives false.
   */
  val isImproveOpen: Boolean
    get() = isExpanded || assistMode == AssistMode.Improve

  /**
   * Compares the same three constructor values that hashCode mixes, so equal editors always hash
   * alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AssistEditor) return false

    if (assistMode != other.assistMode) return false
    if (hasUseTextButton != other.hasUseTextButton) return false
    if (items != other.items) return false

    return true
  }

  /**
   * Standard 31-multiplier combination of mode, flag and item list, in the same order as equals
   * checks them.
   */
  override fun hashCode(): Int {
    var result = assistMode.hashCode()
    result = 31 * result + hasUseTextButton.hashCode()
    result = 31 * result + items.hashCode()
    return result
  }

  override fun toString(): String {
    return "AssistEditor(assistMode=$assistMode, hasUseTextButton=$hasUseTextButton, items=$items)"
  }

  companion object {

    /**
     * error goes to the text field's setEnabled negated, so error = true makes the field
     * read-only. showError only adds the error string when true, and a null text leaves the field
     * empty. The list holds five entries in this order: text input, tone header, a group of five
     * tone buttons, length header, and a group of three length buttons. The disable value goes to
     * each button's setEnabled as it is. Each button's click value is the Tone whose code also
     * supplies its title.
     */
    fun forImprove(text: String?, error: Boolean, disable: Boolean, showError: Boolean): AssistEditor {
      val mode = AssistMode.Improve
      val items = listOf(
        EditTextItemModel()
          .setLabelRes(StringRes.improveTextLabel)
          .setEnabled(!error)
          .setText(text)
          .apply { if (showError) setErrorRes(StringRes.textError) },
        SeparatorItem(StringRes.toneTitle, DrawableRes.toneIcon, ColorRes.sectionColor, marginBottom = DimenIds.spacing),
        ButtonGroupModel(
          listOf(
            ButtonItemModel("Professional")
              .setTitleRes(Tone.Professional.code)
              .setClick(Tone.Professional)
              .setEnabled(disable),
            ButtonItemModel("Casual")
              .setTitleRes(Tone.Casual.code)
              .setClick(Tone.Casual)
              .setEnabled(disable),
            ButtonItemModel("Straightforward")
              .setTitleRes(Tone.Straightforward.code)
              .setClick(Tone.Straightforward)
              .setEnabled(disable),
            ButtonItemModel("Confident")
              .setTitleRes(Tone.Confident.code)
              .setClick(Tone.Confident)
              .setEnabled(disable),
            ButtonItemModel("Friendly")
              .setTitleRes(Tone.Friendly.code)
              .setClick(Tone.Friendly)
              .setEnabled(disable)
          )
        ),
        SeparatorItem(StringRes.lengthTitle, DrawableRes.sectionIcon, ColorRes.sectionColor, marginBottom = DimenIds.spacing),
        ButtonGroupModel(
          listOf(
            ButtonItemModel("Simplify")
              .setTitleRes(Tone.Simplify.code)
              .setClick(Tone.Simplify)
              .setEnabled(disable),
            ButtonItemModel("Summarise")
              .setTitleRes(Tone.Summarise.code)
              .setClick(Tone.Summarise)
              .setEnabled(disable),
            ButtonItemModel("Lengthen")
              .setTitleRes(Tone.Lengthen.code)
              .setClick(Tone.Lengthen)
              .setEnabled(disable)
          )
        )
      )

      return AssistEditor(assistMode = mode, hasUseTextButton = true, items)
    }
    
    /**
     * Uses the same text-field rules as forImprove, but adds a banner after the input and builds
     * one group of four buttons. Each of these buttons has the secondary style and a bottom
     * margin. The text input uses the default diff id, the same one forImprove uses.
     */
    fun forWrite(text: String?, error: Boolean, disable: Boolean, showError: Boolean): AssistEditor {
      val mode = AssistMode.Write
      val items = listOf(
        EditTextItemModel()
          .setLabelRes(StringRes.writeTextLabel)
          .setEnabled(!error)
          .setText(text)
          .apply { if (showError) setErrorRes(StringRes.textError) },
        BannerItemModel(textRes = StringRes.writeBannerMessage),
        SeparatorItem(StringRes.postTypeTitle, DrawableRes.sectionIcon, ColorRes.sectionColor, marginBottom = DimenIds.spacing),
        ButtonGroupModel(
          listOf(
            ButtonItemModel("News")
              .setTitleRes(Tone.News.code)
              .setMarginBottom(DimenIds.spacing)
              .setButtonStyle(Button.ButtonStyle.Secondary)
              .setEnabled(disable)
              .setClick(Tone.News),
            ButtonItemModel("ShortUpdate")
              .setTitleRes(Tone.ShortUpdate.code)
              .setMarginBottom(DimenIds.spacing)
              .setButtonStyle(Button.ButtonStyle.Secondary)
              .setEnabled(disable)
              .setClick(Tone.ShortUpdate),
            ButtonItemModel("Recognise")
              .setTitleRes(Tone.Recognise.code)
              .setMarginBottom(DimenIds.spacing)
              .setButtonStyle(Button.ButtonStyle.Secondary)
              .setEnabled(disable)
              .setClick(Tone.Recognise),
            ButtonItemModel("Custom")
              .setTitleRes(Tone.Custom.code)
              .setMarginBottom(DimenIds.spacing)
              .setButtonStyle(Button.ButtonStyle.Secondary)
              .setEnabled(disable)
              .setClick(Tone.Custom)
          )
        )
      )

      return AssistEditor(assistMode = mode, hasUseTextButton = true, items)
    }
  }
}
