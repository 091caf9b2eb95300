/*
 * Data for an empty-state list row: a required title resource plus optional sizing, subtitle,
 * icon, button, click and style settings, drawn by the empty delegates.
 */
package home.empty

import androidx.annotation.StyleRes
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.UiResourceIdsOne

data class Empty(
    val height: Int? = null,
    val widthOffset: Int? = null,
    val title: Int,
    val subtitle: Int? = null,
    val subtitleIcon: Int? = null,
    val buttonTitle: Int? = null,
    val withMargin: Boolean = false,
    val padding: Int = UiResourceIdsOne.emptyPadding,
    val paddingTop: Int = UiResourceIdsOne.emptyPaddingTop,
    val click: Any? = null,
    val withBackground: Boolean = true,
    @StyleRes
    private val _titleStyleRes: Int? = null,
    @StyleRes
    private val _subtitleStyleRes: Int? = null
) : DiffItem {

  /**
   * These getters expose the private constructor values so the StyleRes annotation sits on the
   * public getter.
   */
  @get:StyleRes
  val titleStyleRes: Int?
    get() = _titleStyleRes

  @get:StyleRes
  val subtitleStyleRes: Int?
    get() = _subtitleStyleRes

  /**
   * Both diff values come from the data-class hashCode, which covers every constructor field
   * including click. Changing any field gives a new id, and items with equal fields share one.
   */
  override fun diffHash(): Int = hashCode()

  override fun diffId(): Long = hashCode().toLong()
}
