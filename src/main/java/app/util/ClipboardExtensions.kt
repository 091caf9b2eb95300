package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.text.Spanned

/**
 * Allows use to copy styled text to the clipboard e.g. Italic or bolded text.
 */
fun Context.copyStyledText(spanned: Spanned?) {
  // The Spanned itself goes in as the clip text, not a String copy, so its spans stay with the
  // item.
  val clip = ClipData.newPlainText("Nimbus copied text", spanned)
  getClipboardManager()?.setPrimaryClip(clip)
}

/**
 * Allows use to copy text to the clipboard.
 */
fun Context.copyText(text: String?) {
  val clip = ClipData.newPlainText("Nimbus copied text", text)
  getClipboardManager()?.setPrimaryClip(clip)
}

/**
 * Allows use to copy Uri's to the clipboard.
 */
fun Context.copyUri(label: String?, uri: Uri) {
  // newUri uses the content resolver to find the MIME type for the clip description.
  getClipboardManager()?.setPrimaryClip(ClipData.newUri(contentResolver, label, uri))
}

/**
 * Get the clipboard manager system service.
 */
fun Context.getClipboardManager(): ClipboardManager? {
  // as? yields null instead of throwing, so every copy helper then does nothing.
  return getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
}
