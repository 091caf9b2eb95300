package res;

/**
 * Durations of the reply area.
 */
public final class IntegerRes {
  public static int replyTransitionDuration = R.integer.reply_transition_duration;
}
