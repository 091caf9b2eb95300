/*
 * Holds display text and a drawable icon; equality compares both.
 */
package com.welleno.android.core.ui

import androidx.annotation.DrawableRes

data class FloatingSegmentItem(val text: String, @DrawableRes val icon: Int)
