package app.di;

/**
 * Style resources of the reaction picker.
 */
public final class StyleIds {
  public static int reactionPopupAnimation = R.style.ReactionPopupAnimation;
}
