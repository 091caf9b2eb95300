/*
 * Holds the resource ids and optional subtitle text that describe one bottom banner's appearance.
 */
package app.ui.bottombanner

import androidx.annotation.ColorRes

data class BottomBannerModel(
  @ColorRes val backgroundColor: Int, val textRes: Int, val textColorRes: Int, val iconRes: Int?, val iconTintRes: Int,
  val iconRightRes: Int, val subtitle: String?, @ColorRes val subtitleColor: Int
) {
  companion object
}
