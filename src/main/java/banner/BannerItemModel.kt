package banner

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.UiResourceIds

/**
 * A simple DiffItem that takes a string resource to set as a title.
 * The only supported click action is an onClick for the entire card.
 *
 * @param textRes string resource for the title of the banner
 * @param colorRes optional color of the title
 * @param iconRes optional icon resource
 * @param chevron optional drawable resource shown at the end of the row
 * @param padding dimension resource for the start and end padding of the banner
 * @param paddingBottom dimension resource for the bottom padding of the banner
 */
data class BannerItemModel(
    val diffId: String = "banner_id",
    var textRes: Int,
    var colorRes: Int? = null,
    var iconRes: Int? = null,
    var chevron: Int? = null,
    var subtitle: String? = null,
    val padding: Int = UiResourceIds.bannerPadding,
    val paddingBottom: Int = UiResourceIds.bannerPaddingBottom,
) : DiffItem {

  /**
   * Hashes every constructor property, including the mutable ones and subtitle, so changing any of
   * them marks the item as changed.
   */
  override fun diffHash(): Int {
    return hashCode()
  }

  /**
   * Banners that keep the default diffId all share one id, so the differ treats them as the same
   * item.
   */
  override fun diffId(): Long {
    return diffId.hashCode().toLong()
  }

  companion object
}
