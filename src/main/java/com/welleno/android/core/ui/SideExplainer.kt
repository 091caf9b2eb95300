package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Panel that sits beside a form to explain it; it holds whatever the layout puts inside it.
 */
class SideExplainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
