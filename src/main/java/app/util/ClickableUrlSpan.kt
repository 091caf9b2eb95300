/*
 * Sends URL span clicks to a listener set after construction; until one is set, clicks fall back
 * to URLSpan's own handling.
 */
package app.util

import android.text.style.URLSpan
import android.view.View

class ClickableUrlSpan(url: String) : URLSpan(url) {

  private var listener: OnUrlClickListener? = null

  override fun onClick(widget: View) {
    // Reading the listener into a local lets the null check smart-cast.
    val onClickListener = listener

    if (onClickListener == null) {
      super.onClick(widget)
    } else {
      val url: String = url
      onClickListener.onUrlClick(widget, url)
    }
  }

  fun setListener(onClickListener: OnUrlClickListener) {
    this.listener = onClickListener
  }

  interface OnUrlClickListener {
    fun onUrlClick(view: View, url: String)
  }
}
