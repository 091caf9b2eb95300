/*
 * Adapts a Kotlin lambda to ClickableUrlSpan's URL click listener and passes on only the URL.
 */
package app.util

import android.view.View

class UrlClickHandler(private val onClick: (String) -> Unit) : ClickableUrlSpan.OnUrlClickListener {

  override fun onUrlClick(view: View, url: String) {
    onClick(url)
  }

}
