package res;

/**
 * Durations of the reply area.
 */
public final class IntegerRes {
  public static int replyTransitionDuration = R.integer.reply_transition_duration;
  /** The writing assistant's wait before it opens the next mode, in milliseconds. */
  public static int navigationDelay = R.integer.assist_navigation_delay;
}
