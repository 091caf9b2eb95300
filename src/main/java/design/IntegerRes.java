package design;

/**
 * Limits of the share box's poll.
 */
public final class IntegerRes {
  /** The characters a poll option may hold; its counter shows what is left. */
  public static int POLL_MAX_LENGTH = R.integer.poll_max_length;
}
