/*
 * A mutable model for a text input in a diffed list, configured through chained setters that each
 * return the same instance. diffId names the item across list updates. diffHash covers every
 * field, so the list can tell a changed input from a different one.
 */
package edittext.items

import com.welleno.android.core.data.model.ui.base.DiffItem

class EditTextItemModel private constructor(
  private val diffId: String,
  private var labelRes: Int? = null,
  private var errorRes: Int? = null,
  private var text: String? = null,
  private var click: Any? = null,
  private var isEnabled: Boolean? = null,
  private var hasDefaultFocus: Boolean = true
) : DiffItem {

  /**
   * The only public constructor, taking just the id. Two models built with the default id share
   * the same diff id, whatever else differs.
   */
  constructor(id: String = "edit_text_id") : this(diffId = id)

  /**
   * Delegates to hashCode, so a change to text, label, error, enabled state or focus gives a new
   * value.
   */
  override fun diffHash(): Int {
    return hashCode()
  }

  /**
   * Widens the string's 32-bit hash to Long; a given id always maps to the same number.
   */
  override fun diffId(): Long {
    return diffId.hashCode().toLong()
  }

  fun getDiffId() = diffId

  fun setLabelRes(labelRes: Int?): EditTextItemModel {
    this.labelRes = labelRes
    return this
  }

  fun setErrorRes(errorRes: Int?): EditTextItemModel {
    this.errorRes = errorRes
    return this
  }

  fun getLabelRes(): Int? {
    return labelRes
  }

  fun getErrorRes(): Int? {
    return errorRes
  }

  fun setText(text: String?): EditTextItemModel {
    this.text = text
    return this
  }

  fun getText(): String? {
    return text
  }

  /**
   * Stores a non-null value, so once this is called isEnabled() no longer returns null.
   */
  fun setEnabled(enabled: Boolean): EditTextItemModel {
    this.isEnabled = enabled
    return this
  }

  fun isEnabled(): Boolean? {
    return isEnabled
  }

  fun setHasDefaultFocus(hasDefaultFocus: Boolean): EditTextItemModel {
    this.hasDefaultFocus = hasDefaultFocus
    return this
  }

  fun hasDefaultFocus(): Boolean {
    return hasDefaultFocus
  }

  /**
   * All seven fields take part, matching hashCode field for field.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EditTextItemModel) return false

    if (diffId != other.diffId) return false
    if (labelRes != other.labelRes) return false
    if (errorRes != other.errorRes) return false
    if (text != other.text) return false
    if (click != other.click) return false
    if (isEnabled != other.isEnabled) return false
    if (hasDefaultFocus != other.hasDefaultFocus) return false

    return true
  }

  override fun hashCode(): Int {
    var result = diffId.hashCode()
    result = 31 * result + (labelRes?.hashCode() ?: 0)
    result = 31 * result + (errorRes?.hashCode() ?: 0)
    result = 31 * result + (text?.hashCode() ?: 0)
    result = 31 * result + (click?.hashCode() ?: 0)
    result = 31 * result + (isEnabled?.hashCode() ?: 0)
    result = 31 * result + hasDefaultFocus.hashCode()
    return result
  }

  override fun toString(): String {
    return "EditTextItemModel(diffId=$diffId, labelRes=$labelRes, errorRes=$errorRes, text=$text, click=$click, isEnabled=$isEnabled, hasDefaultFocus=$hasDefaultFocus)"
  }

  companion object
}
