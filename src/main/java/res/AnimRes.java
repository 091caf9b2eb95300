package res;

/**
 * Animations of the reply area.
 */
public final class AnimRes {
  public static int sendError = R.anim.send_error;
}
