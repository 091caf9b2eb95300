package app.di;

/**
 * View ids of the card views.
 */
public final class ViewIds {
  public static int card_ribbon = R.id.card_ribbon;
  public static int card_recycler_view = R.id.card_recycler_view;
}
