/*
 * Renders a horizontal bar chart card section by building one ConstraintLayout row per bar in code
 * and stacking the rows in the holder's LinearLayout. Each row holds a colored bar scaled to its
 * value's share of the chart total, with an end-aligned value label, an optional image and a name
 * over it. All child views are added to the row before a ConstraintSet is cloned from it, filled
 * in and applied back. The feed event model set through setEventModel is only stored and exposed
 * as feedEvent.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import extensions.dimensionPixelSize
import extensions.halfPaddingPx
import extensions.loadColorResourceDrawable
import extensions.setMargins
import extensions.setTextAppearanceCompat
import extensions.threeQuarterPaddingPx
import app.di.ColorRes
import app.di.DimenIds
import app.di.DimenRes
import app.di.DrawableRes
import app.di.ResourceIds
import app.di.ResourceIds2
import app.util.getColor

class HorizontalBarChartDelegate : AdapterDelegate<List<CardSection>>(), FeedItemStateHandler {

  /**
   * Held only so it can be read back through feedEvent; null until setEventModel is called.
   */
  private var eventModel: FeedEventModel? = null

  override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
    return items[position] is CardSection.HorizontalBarChart
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.itemHorizontalBarChart, parent, false)
    return BarChartViewHolder(view)
  }

  @SuppressLint("ResourceType")
  override fun onBindViewHolder(
    items: List<CardSection>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {
    val chart = items[position] as CardSection.HorizontalBarChart
    val viewHolder = holder as BarChartViewHolder
    val container = viewHolder.container
    // Holders are recycled, so the previous chart's rows must be dropped or they would pile up
    // under the new ones; if chart.data is null the container stays empty.
    container.removeAllViews()

    chart.data?.mapIndexed { index, bar ->
      val textColor = getColor(container.context, ColorRes.chartText)

      val barItemLayout = ConstraintLayout(container.context)

      // Share of the total, e.g. rawValue 30 over totalRawValue 120 gives 0.25; a null rawValue
      // gives null and so the 0.05 floor; a missing total divides by 0.05 instead, so 0.2 would
      // come out as 4 and then be capped at 1; a 0/0 yields NaN, which the next line also turns
      // into 0.05.
      val ratio = bar.rawValue?.toFloat()?.div(chart.totalRawValue?.toFloat() ?: 0.05f)

      // Every bar keeps at least a minimal width and at most the full row width
      val barRatio = (ratio?.takeUnless { it.isNaN() } ?: 0.05f).coerceIn(0.05f, 1f)

      val barView = View(barItemLayout.context).apply barView@{
        id = View.generateViewId()
        // The view must be added first, since addView gives it ConstraintLayout.LayoutParams,
        // which the cast below relies on.
        barItemLayout.addView(this@barView)

        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
          // Zero means match constraints in ConstraintLayout, so the bar spans between its
          // constraints instead of wrapping content.
          width = 0
          height = 0
          V = barRatio
        }

        background = barItemLayout.context.loadColorResourceDrawable(
          DrawableRes.barBackground,
          getBarColor(index)
        )
      }

      val labelView = TextView(barItemLayout.context).apply labelView@{
        id = View.generateViewId()
        text = bar.displayValue
        textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END
        setTextAppearanceCompat(DimenRes.chartTextAppearance)
        setTextColor(textColor)
        barItemLayout.addView(this@labelView)

        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
          width = 0
          V = 0.2f
        }

        barItemLayout.elevation = 2f
      }

      // Fixed IDs from a table, so that the ConstraintSet below can refer to the image; indexes 5
      // and above all share barImage6.
      val imageId = getBarViewId(index)

      bar.attachmentId?.let {
        val imageView = BlinkImageViewImpl(barItemLayout.context)

        imageView.id = imageId
        imageView.request().centerCrop()
          .noPlaceholder().shapeAppearance(DimenRes.barImageShape)
          .loadAttachment(it, ImageSize.SMALL)
        barItemLayout.addView(imageView)

        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        // The image is square, with both sides taken from the same dimension.
        layoutParams.width = barItemLayout.context.dimensionPixelSize(DimenIds.barImageSize)
        layoutParams.height = barItemLayout.context.dimensionPixelSize(DimenIds.barImageSize)

        imageView.layoutParams = layoutParams
      }

      val nameView = TextView(barItemLayout.context).apply nameView@{
        id = View.generateViewId()
        text = bar.name
        setTextAppearanceCompat(DimenRes.chartTextAppearance)
        setTextColor(textColor)
        barItemLayout.addView(this@nameView)

        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
          width = 0
          V = 0.8f
        }

        barItemLayout.elevation = 2f
      }

      ConstraintSet().apply {
        // Cloning copies the constraints of the children already added, so this has to come after
        // all addView calls above.
        clone(barItemLayout)

        // Bar View
        connect(barView.id, TOP, PARENT_ID, TOP)
        connect(barView.id, BOTTOM, PARENT_ID, BOTTOM)
        connect(barView.id, START, PARENT_ID, START)
        connect(barView.id, END, PARENT_ID, END)
        // A bias of 0 keeps a bar that is narrower than the row against the start edge, so bars
        // line up on the left.
        setHorizontalBias(barView.id, 0F)

        // Label View
        connect(labelView.id, TOP, PARENT_ID, TOP)
        connect(labelView.id, BOTTOM, PARENT_ID, BOTTOM)
        connect(labelView.id, END, PARENT_ID, END, barItemLayout.context.halfPaddingPx)

        // Image
        connect(imageId, TOP, PARENT_ID, TOP, barItemLayout.context.halfPaddingPx)
        connect(imageId, BOTTOM, PARENT_ID, BOTTOM, barItemLayout.context.halfPaddingPx)
        connect(imageId, START, PARENT_ID, START, barItemLayout.context.halfPaddingPx)

        // Name View
        connect(nameView.id, TOP, PARENT_ID, TOP, barItemLayout.context.halfPaddingPx)
        connect(nameView.id, BOTTOM, PARENT_ID, BOTTOM, barItemLayout.context.halfPaddingPx)
        // With an attachment the name starts after the image's end with three-quarter padding;
        // without one it starts at the row's start with half padding.
        connect(
          nameView.id,
          START,
          bar.attachmentId?.let { imageId } ?: PARENT_ID,
          bar.attachmentId?.let { END } ?: START,
          bar.attachmentId?.let { barItemLayout.context.threeQuarterPaddingPx }
            ?: barItemLayout.context.halfPaddingPx
        )
        applyTo(barItemLayout)
      }

      container.addView(barItemLayout)

      // LinearLayout sets these params during addView, so they are replaced only afterwards;
      // MATCH_PARENT width makes the bar's share relative to the full row.
      barItemLayout.layoutParams = (barItemLayout.layoutParams as ViewGroup.LayoutParams).apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
      }

      // Applied after the params are set, so these margins sit on the row's final layout params.
      barItemLayout.setMargins(
        start = container.context.halfPaddingPx,
        bottom = container.context.halfPaddingPx,
        end = container.context.halfPaddingPx
      )
    }

    // Called once every row is built, passing the holder's root view to the FeedItemStateHandler
    // side.
    onViewAttached(holder.itemView)
  }

  inner class BarChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: LinearLayout = itemView.findViewById(ResourceIds.barChartContainer)
  }

  /**
   * Maps the bar's position to a color, e.g. index 2 gives chartBar3; index 0 and every index from
   * 6 up give chartBar1.
   */
  fun getBarColor(index: Int): Int {
    return when (index) {
      1 -> ColorRes.chartBar2
      2 -> ColorRes.chartBar3
      3 -> ColorRes.chartBar4
      4 -> ColorRes.chartBar5
      5 -> ColorRes.chartBar6
      else -> ColorRes.chartBar1
    }
  }

  @IdRes
  fun getBarViewId(index: Int): Int {
    return when (index) {
      0 -> ResourceIds.barImage1
      1 -> ResourceIds.barImage2
      2 -> ResourceIds.barImage3
      3 -> ResourceIds.barImage4
      4 -> ResourceIds.barImage5
      else -> ResourceIds.barImage6
    }
  }

  fun setEventModel(eventModel: FeedEventModel?) {
    this.eventModel = eventModel
  }

  override val feedEvent: FeedEventModel? get() = eventModel
}
