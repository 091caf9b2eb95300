/*
 * Fades and shrinks pages that sit to the right of the current page in a ViewPager2, while the
 * current page and pages to its left stay full size.
 */
package ui.pager

import android.graphics.Point
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.util.getWindowManager

class ScalePageTransformer : ViewPager2.PageTransformer {

  override fun transformPage(page: View, position: Float) {
    val size = Point()
    page.context.getWindowManager().defaultDisplay.getSize(size)

    // At position 0.5 alpha and scale are 0.5 + 0.5 × 0.5 = 0.75, and at position 1 they reach
    // 0.5.
    if (position > 0) {
      page.alpha = 0.5f + (1f - position) * 0.5f
      page.scaleX = 0.5f + (1f - position) * 0.5f
      page.scaleY = 0.5f + (1f - position) * 0.5f
    } else {
      page.alpha = 1f
      page.scaleX = 1f
      page.scaleY = 1f
    }
  }
}
