/*
 * View id resources for the list screen layout and its onboarding, flow and card parts, kept as
 * non-final static ints that screens read to find their views.
 */
package app.feed;

import app.R;

/**
 * View ids of the list_screen layout.
 */
public final class Ids {
  public static int appBar = R.id.appBar;
  public static int composeView = R.id.composeView;
  public static int recyclerView = R.id.recyclerView;
  public static int refreshLayout = R.id.refreshLayout;
  public static int toolbar = R.id.toolbar;
  public static int flowLayout = R.id.flowLayout;
  public static int onboardingFlow = R.id.onboardingFlow;
  public static int primaryButton = R.id.primaryButton;
  public static int separatorView = R.id.separatorView;
  public static int titleText = R.id.titleText;
  /**
   * The two frames have separate ids, so a lookup by one never returns the other.
   */
  public static int firstFrame = R.id.firstFrame;
  public static int secondFrame = R.id.secondFrame;
  public static int secondaryButton = R.id.secondaryButton;
  public static int pager = R.id.pager;
  public static int showActioned = R.id.showActioned;
  public static int contentLayout = R.id.contentLayout;
  /**
   * These ids are distinct from primaryButton and secondaryButton, so lookups by one pair never
   * find the views of the other.
   */
  public static int actionPrimaryButton = R.id.actionPrimaryButton;
  public static int actionSecondaryButton = R.id.actionSecondaryButton;
}
