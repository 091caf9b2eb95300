package app.callout2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * Generic callout item data class.
 */
data class CalloutModel(
  @StringRes val title: Int,
  @StringRes val subtitle: Int?,
  @StringRes val linkText: Int?,
  @DrawableRes val tint: Int,
  @DrawableRes val icon: Int,
  val enableClick: Boolean = false
) : DiffItem {

  /**
   * Identity depends only on the title; the content hash covers every field.
   */
  override fun diffId() = title.toLong()

  override fun diffHash() = hashCode()
}
