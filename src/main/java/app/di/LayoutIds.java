package app.di;

/**
 * Layouts of the card views.
 */
public final class LayoutIds {
  public static int card_kit = R.layout.card_kit;
}
