/*
 * Keeps two padding sets for a FrameLayout. The first is the padding it was inflated with. The
 * second is a current set built at construction from optional dimension resources given as styled
 * attributes, falling back side by side to the inflated value. Neither set is applied on its own;
 * callers switch between them with restoreOriginalPadding and restoreCurrentPadding.
 */
package com.welleno.android.core.ui.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welleno.android.core.ui.AspectRatioAttributes

class ElasticView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    /**
     * Filled during field initialisation, after the FrameLayout constructor has applied the XML
     * padding, so it holds the inflated values with indices 0..3 meaning start, top, end, bottom.
     */
    private val originalPadding: IntArray = intArrayOf(paddingStart, paddingTop, paddingEnd, paddingBottom)
    /**
     * Starts as zeros and is overwritten side by side by applyResources in init, with the same
     * index order as originalPadding.
     */
    private var currentPadding: IntArray = intArrayOf(0,0,0,0)
    private val targetPadding: IntArray = intArrayOf(0,0,0,0)
    private var resourcePadding: IntArray = intArrayOf(0,0,0,0)

    init {
        val array = context.obtainStyledAttributes(attrs, AspectRatioAttributes.ELASTIC_VIEW_STYLEABLE)
        // -1 marks an attribute that was not set; applyResource then copies that side from
        // originalPadding.
        val paddingStart = array.getResourceId(AspectRatioAttributes.PADDING_START_RES, -1)
        val paddingTop = array.getResourceId(AspectRatioAttributes.PADDING_TOP_RES, -1)
        val paddingEnd = array.getResourceId(AspectRatioAttributes.PADDING_END_RES, -1)
        val paddingBottom = array.getResourceId(AspectRatioAttributes.PADDING_BOTTOM_RES, -1)

        resourcePadding[0] = array.getResourceId(AspectRatioAttributes.RESOURCE_PADDING_START, -1)
        resourcePadding[1] = array.getResourceId(AspectRatioAttributes.RESOURCE_PADDING_TOP, -1)
        resourcePadding[2] = array.getResourceId(AspectRatioAttributes.RESOURCE_PADDING_END, -1)
        resourcePadding[3] = array.getResourceId(AspectRatioAttributes.RESOURCE_PADDING_BOTTOM, -1)
        array.recycle()

        applyResources(
            currentPadding,
            originalPadding,
            paddingStart,
            paddingTop,
            paddingEnd,
            paddingBottom
        )
    }

    /**
     * Worked example: with inflated padding (8,8,8,8) and only the top resource set to a 24px
     * dimension, currentPadding becomes (8,24,8,8). getDimensionPixelOffset truncates fractional
     * pixels.
     */
    private fun applyResource(resId: Int, targetPadding: IntArray, resIndex: Int, defaultPadding: IntArray) {
        if (resId != -1) {
            targetPadding[resIndex] = resources.getDimensionPixelOffset(resId)
        } else {
            targetPadding[resIndex] = defaultPadding[resIndex]
        }
    }

    private fun applyResources(
        currentPadding: IntArray,
        defaultPadding: IntArray,
        paddingStart: Int,
        paddingTop: Int,
        paddingEnd: Int,
        paddingBottom: Int) {
        applyResource(paddingStart, currentPadding, 0, defaultPadding)
        applyResource(paddingTop, currentPadding, 1, defaultPadding)
        applyResource(paddingEnd, currentPadding, 2, defaultPadding)
        applyResource(paddingBottom, currentPadding, 3, defaultPadding)
    }

    fun restoreOriginalPadding() {
        setPadding(
            originalPadding[0],
            originalPadding[1],
            originalPadding[2],
            originalPadding[3])
    }

    fun restoreCurrentPadding() {
        setPadding(
            currentPadding[0],
            currentPadding[1],
            currentPadding[2],
            currentPadding[3])
    }

}
