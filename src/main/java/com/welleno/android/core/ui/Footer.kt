/*
 * A footer row showing an icon beside a text, set up from the text and showIcon XML attributes or
 * through setters. setLinkText appends a coloured, underlined link to whatever text is already
 * shown and makes the whole footer clickable. Text must therefore be set before the link, and each
 * call to setLinkText appends again.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding3.ImageTextItemBinding
import extensions.defaultPaddingPx
import extensions.halfPaddingPx
import extensions.linkClickable
import extensions.setVisible
import util.getColorCompat

class Footer(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs) {

  private val binding = ImageTextItemBinding.inflate(LayoutInflater.from(context), this)

  init {
    setPaddingRelative(
      context.defaultPaddingPx,
      context.halfPaddingPx,
      context.defaultPaddingPx,
      context.defaultPaddingPx
    )
    loadAttributes(attrs)
  }

  fun setText(value: CharSequence) {
    binding.text.text = value
  }

  fun setText(@StringRes textRes: Int) {
    binding.text.setText(textRes)
  }

  fun setIcon(icon: Drawable?) {
    binding.image.setImageDrawable(icon)
  }

  fun setIcon(@DrawableRes iconRes: Int) {
    setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconRes))
  }

  fun setIconVisible(visible: Boolean) {
    binding.image.setVisible(visible)
  }

  fun setLinkTextRes(
    @StringRes linkText: Int?,
    clickHandler: () -> Unit
  ) {
    setLinkText(linkText?.let { context.getString(it) }, clickHandler)
  }

  fun setLinkText(
    linkText: CharSequence?,
    clickHandler: () -> Unit
  ) {
    // The +1 skips the space appended before the link. Example: the text "Read" plus the link
    // "more" gives a span from 5 to 9.
    val linkStart = binding.text.length() + 1
    // A null link becomes an empty append, so the span covers no characters.
    val linkEnd = linkStart + (linkText?.length ?: 0)
    setText(
      SpannableStringBuilder(binding.text.text)
        .append(" ")
        .append(linkText ?: "")
        .also {
          it.setSpan(
            ForegroundColorSpan(context.getColorCompat(R.color.colorAzureRadiance)),
            linkStart,
            linkEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          it.setSpan(UnderlineSpan(), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    )
    // The click handler covers the whole footer, not only the link span.
    setOnClickListener { clickHandler() }
    linkClickable()
  }

  fun setTint(@ColorRes iconColor: Int) {
    val color = ContextCompat.getColor(context, iconColor)
    binding.text.setTextColor(color)
    // SRC_IN replaces the icon's colours with the tint while keeping its alpha shape.
    binding.image.setColorFilter(color, PorterDuff.Mode.SRC_IN)
  }

  private fun loadAttributes(attrs: AttributeSet?) {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Footer)
    // -1 marks a missing attribute, and in that case the current text is kept.
    val text = typedArray.getResourceId(R.styleable.Footer_text, -1)
    val showIcon = typedArray.getBoolean(R.styleable.Footer_showIcon, false)

    if (text != -1) {
      setText(text)
    }

    setIconVisible(showIcon)
    // The TypedArray is recycled only after every attribute has been read from it.
    typedArray.recycle()
  }
}
