/*
 * Layout resource ids for the list screens, from the whole list screen down to single card,
 * edit-text and text-view layouts, held as non-final statics.
 */
package app.feed;

import app.R;

/**
 * Layout resources of the list screens.
 */
public final class Layouts {
  public static int list_screen = R.layout.list_screen;
  public static int flow_layout = R.layout.flow_layout;
  public static int onboarding = R.layout.onboarding;
  public static int action_card = R.layout.action_card;
  public static int card_content = R.layout.card_content;
  public static int item_card = R.layout.item_card;
  public static int edit_text = R.layout.edit_text;
  public static int text_view = R.layout.text_view;
}
