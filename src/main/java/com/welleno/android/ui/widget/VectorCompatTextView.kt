/*
 * Sets compound drawables on a Material text view from four custom drawable attributes plus an
 * optional tint, all read once during construction. On Lollipop and later the drawables come
 * straight from the typed array. On older versions each resource id is read and loaded through
 * ContextCompat, with -1 marking an absent attribute. When a tint is given, it is applied to every
 * drawable found before they are set at their intrinsic size.
 */
package com.welleno.android.ui.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.di.MentionAreaStyleable
import app.util.AndroidVersion
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat

class VectorCompatTextView(context: Context, attrs: AttributeSet) : MaterialTextView(context, attrs) {

    init {
        applyCompoundDrawables(context, attrs)
    }

    private fun applyCompoundDrawables(context: Context, attrs: AttributeSet?) {
        // Without attributes nothing is read and no drawables are set.
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, MentionAreaStyleable.VectorCompatTextView)
            val leftDrawable: Drawable?
            val topDrawable: Drawable?
            val rightDrawable: Drawable?
            val bottomDrawable: Drawable?
            if (AndroidVersion.atLeastLollipop()) {
                leftDrawable = a.getDrawable(MentionAreaStyleable.VectorCompatTextView_drawableLeftCompat)
                topDrawable = a.getDrawable(MentionAreaStyleable.VectorCompatTextView_drawableTopCompat)
                rightDrawable = a.getDrawable(MentionAreaStyleable.VectorCompatTextView_drawableRightCompat)
                bottomDrawable = a.getDrawable(MentionAreaStyleable.VectorCompatTextView_drawableBottomCompat)
            } else {
                val leftId = a.getResourceId(MentionAreaStyleable.VectorCompatTextView_drawableLeftCompat, -1)
                val topId = a.getResourceId(MentionAreaStyleable.VectorCompatTextView_drawableTopCompat, -1)
                val rightId = a.getResourceId(MentionAreaStyleable.VectorCompatTextView_drawableRightCompat, -1)
                val bottomId = a.getResourceId(MentionAreaStyleable.VectorCompatTextView_drawableBottomCompat, -1)
                leftDrawable = if (leftId != -1) ContextCompat.getDrawable(context, leftId) else null
                topDrawable = if (topId != -1) ContextCompat.getDrawable(context, topId) else null
                rightDrawable = if (rightId != -1) ContextCompat.getDrawable(context, rightId) else null
                bottomDrawable = if (bottomId != -1) ContextCompat.getDrawable(context, bottomId) else null
            }
            // The tint is applied only when the attribute is present, so the default passed here
            // never reaches a drawable. SRC_ATOP keeps each drawable's alpha and replaces its
            // colour.
            val tintColor = a.getColor(MentionAreaStyleable.VectorCompatTextView_drawableTintCompat, -1)
            if (a.hasValue(MentionAreaStyleable.VectorCompatTextView_drawableTintCompat)) {
                leftDrawable?.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                topDrawable?.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                bottomDrawable?.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                rightDrawable?.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
            }
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
            // The typed array is recycled only after every value has been read from it.
            a.recycle()
        }
    }
}
