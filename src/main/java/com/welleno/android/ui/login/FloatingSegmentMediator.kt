/*
 * Keeps a FloatingSegment's items and selected position in step with a ViewPager2 and its adapter.
 * attach reads the pager's adapter and registers three links: a page callback that moves the
 * segment selection when a page is selected, a segment listener that turns segment taps into
 * setCurrentItem calls, and, if observeAdapter is set, an adapter observer that rebuilds the
 * segments on any data change. updateSegments does the rebuild by clearing the segment and asking
 * the strategy for one item per adapter position. attach needs the pager's adapter already set,
 * and it cannot run twice without a detach in between.
 */
package com.welleno.android.ui.login

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welleno.android.core.ui.FloatingSegment
import com.welleno.android.core.ui.FloatingSegmentItem
import java.lang.ref.WeakReference

/**
 * A [FloatingSegmentMediator] mediates a [FloatingSegment] and a [ViewPager2], to form a cohesive
 * TabStrip widget with a ViewPager2 backing it.
 *
 * <p>This implementation provides the following out of the box:
 *
 * <li>Updates the FloatingSegment when a ViewPager2 page is selected
 * <li>Sets the current tab when a tab is clicked
 * <li>Keeps tab count and positions in sync with the adapter
 */
class FloatingSegmentMediator(
    private val segment: FloatingSegment,
    private val viewPager: ViewPager2,
    private val observeAdapter: Boolean = true,
    private val smoothScroll: Boolean = true,
    private val strategy: SegmentStrategy
) {
    /**
     * Guards against a second attach; detach sets it back to false, so the mediator can be
     * attached again.
     */
    private var attached = false
    /**
     * Holds the adapter read from the pager at attach time. updateSegments counts items from this
     * reference, so an adapter set on the pager later is not seen until detach and attach run
     * again.
     */
    private var adapter: RecyclerView.Adapter<*>? = null
    private var pageListener: SegmentPageListener? = null
    private var segmentListener: SegmentSelectionListener? = null
    private var dataObserver: SegmentAdapterObserver? = null

    fun attach() {
        check(!attached) { "FloatingSegmentMediator is already attached" }

        // The adapter is checked before attached is set, so a failed check leaves the mediator
        // unattached and attach can be retried.
        adapter = viewPager.adapter
        checkNotNull(adapter) { "FloatingSegmentMediator attached before ViewPager2 has an adapter" }

        attached = true

        pageListener = SegmentPageListener(segment)
        viewPager.registerOnPageChangeCallback(pageListener!!)

        segmentListener = SegmentSelectionListener(viewPager, smoothScroll)
        segment.addListener(segmentListener!!)

        // Without the observer, the caller must call updateSegments after each adapter change to
        // keep the tabs in sync.
        if (observeAdapter) {
            dataObserver = SegmentAdapterObserver()
            adapter!!.registerAdapterDataObserver(dataObserver!!)
        }

        // Builds the segments once at attach time, so the strip matches the adapter before any
        // data change arrives.
        updateSegments()
    }

    fun detach() {
        if (observeAdapter && dataObserver != null) {
            adapter?.unregisterAdapterDataObserver(dataObserver!!)
        }
        dataObserver = null
        segment.removeListener(segmentListener)
        pageListener?.let { viewPager.unregisterOnPageChangeCallback(it) }
        segmentListener = null
        pageListener = null
        adapter = null
        attached = false
    }

    fun updateSegments() {
        segment.clearSegments()
        val numTabs = adapter?.itemCount ?: 0
        for (i in 0 until numTabs) {
            val item = strategy.getSegmentItem(position = i)
            segment.addSegment(item)
        }
        // Update currently selected item index
        if (numTabs > 0) {
            val lastItem: Int = segment.segmentCount - 1
            // Clamps the pager position to the last segment. For example, with 3 items and
            // currentItem 5, lastItem is 2 and segment 2 is selected. An empty adapter leaves the
            // segment cleared and skips the selection.
            val currentItem = viewPager.currentItem.coerceAtMost(lastItem)
            if (currentItem != segment.selectedSegmentPosition) {
                segment.setSelectedSegment(currentItem)
            }
        }
    }

    private class SegmentPageListener(floatingSegment: FloatingSegment) :
        ViewPager2.OnPageChangeCallback() {
        /**
         * The callback stays registered on the pager, so the segment is held only weakly; once it
         * has been collected, onPageSelected returns without doing anything.
         */
        private val segmentRef: WeakReference<FloatingSegment?> =
            WeakReference<FloatingSegment?>(floatingSegment)

        override fun onPageScrolled(
            position: Int, positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Do nothing.
        }

        override fun onPageSelected(position: Int) {
            val segment: FloatingSegment = segmentRef.get() ?: return
            // The position check covers a page that is selected before the segments are rebuilt
            // for a larger adapter.
            if (segment.selectedSegmentPosition != position
                && position < segment.segmentCount
            ) {
                segment.setSelectedSegment(position)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Do nothing.
        }


    }

    private class SegmentSelectionListener(
        private val viewPager: ViewPager2,
        private val smoothScroll: Boolean
    ) : FloatingSegment.SegmentListener {

        override fun onSegmentSelected(position: Int) {
            viewPager.setCurrentItem(position, smoothScroll)
        }
    }

    /**
     * Declared inner so it can call the mediator's updateSegments; every kind of change rebuilds
     * the whole list rather than patching single positions.
     */
    private inner class SegmentAdapterObserver : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            updateSegments()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            updateSegments()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            updateSegments()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateSegments()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateSegments()
        }

        override fun onItemRangeMoved(started: Int, to: Int, progress: Int) {
            updateSegments()
        }
    }

    /**
     * Called once for each position from 0 to itemCount - 1 on every rebuild, so it must return an
     * item for each of those positions.
     */
    fun interface SegmentStrategy{
        fun getSegmentItem(position: Int): FloatingSegmentItem
    }
}
