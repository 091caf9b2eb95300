package app.util

import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.MetricAffectingSpan
import android.text.style.URLSpan

import java.util.regex.Pattern

private val emailPattern = Pattern.compile("^[^ ]{1,256}@[^ ]{1,64}(\\.[^ ]{1,25})+$")

/**
 * Returns whether there are any rich spans in the sequence, this includes:
 *
 * @see[MetricAffectingSpan], @see [LeadingMarginSpan] and @see [URLSpan]
 */
fun CharSequence.hasRichSpans(): Boolean {
  return if (this is Spanned) {
    val metricAffectingSpans = this.getSpans(0, length, MetricAffectingSpan::class.java)
    val leadingMarginSpans = this.getSpans(0, length, LeadingMarginSpan::class.java)
    val urlSpans = this.getSpans(0, length, URLSpan::class.java)
    // True if any one of the three span kinds is present.
    !(metricAffectingSpans.isNullOrEmpty() && leadingMarginSpans.isNullOrEmpty() && urlSpans.isNullOrEmpty())
  } else false
}

/**
 * Returns whether the sequence contains a space and is longer than one character
 */
fun CharSequence.containsSpace(): Boolean = contains(' ') && this.length > 1

fun CharSequence.containsNewline(): Boolean = contains('\n')

/**
 * Regex to check if char sequence is a valid email address
 */
fun CharSequence?.isEmail(): Boolean = this != null && this.isNotEmpty() && emailPattern.matcher(this).matches()

/**
 * Null or empty gives false here too, so this is not the negation of isEmail.
 */
fun CharSequence?.isNotEmail(): Boolean = this != null && this.isNotEmpty() && !this.isEmail()

/**
 * Strips standard markdown from a CharSequence and reverts to basic text version.
 */
fun CharSequence?.stripMarkdown(): String? {
  // Removes "**", "_", "# " to "### ", "- ", a ``` fence with the rest of its line, lone ```, and
  // "> ".
  return this?.replace("(\\*\\*)|(_)|(#{1,3} )|(- )|(```).+\n|(```)|(> )".toRegex(), "")
    ?.replace("(?<!@)(\\[([^]]+)]\\(([^)]+)\\))".toRegex(), "$2")
}
