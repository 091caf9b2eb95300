package com.welleno.android.core.ui;

/**
 * Style resources the shared widgets fall back to.
 */
public final class StyleResourceIds {
  private StyleResourceIds() {
  }

  /** The rounded shape of a button row's button. */
  public static int buttonShapeAppearance = R.style.ButtonShapeAppearance;
}
