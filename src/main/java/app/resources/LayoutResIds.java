/*
 * Holds the main, item, dialog and sheet layout ids as non-final static ints read from R.
 */
package app.resources;

/**
 * Layout resource ids.
 */
public final class LayoutResIds {
  public static int layoutMain = R.layout.main;
  public static int layoutItem = R.layout.item_layout;
  public static int layoutDialog = R.layout.dialog_layout;
  public static int layoutSheet = R.layout.sheet_layout;

}
