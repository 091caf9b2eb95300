/*
 * Holds one segment's layout and finds its text view on first access, throwing if it is missing.
 */
package com.welleno.android.core.ui

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

internal class SegmentHolder(val segment: FrameLayout) {
	val textView: AppCompatTextView by lazy {
		segment.findViewById<AppCompatTextView>(R.id.multi_segment_button_text)!!
	}
}
