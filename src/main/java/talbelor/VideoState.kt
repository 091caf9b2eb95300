/*
 * Holds a video's duration, which stays zero until it is set, and callers treat zero as no known
 * length.
 */
package talbelor

data class VideoState(
  val duration: Long = 0,
)
