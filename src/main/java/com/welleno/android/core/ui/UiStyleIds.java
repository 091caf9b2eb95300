package com.welleno.android.core.ui;

/**
 * Text appearances of the list separator title.
 */
public final class UiStyleIds {
  public static int largeTitleStyle = R.style.ListSeparatorLargeTitle;
  public static int smallTitleStyle = R.style.ListSeparatorSmallTitle;
  public static int mentionText = R.style.MentionText;
  public static int cardShape = R.style.ReactionLabelShape;
}
