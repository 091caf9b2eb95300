/*
 * Keeps layout resource ids as non-final public static int fields that other code reads by field
 * name. Literal fields carry fixed numbers in ascending order, while the later fields are assigned
 * from R.layout in the static initializer and so follow the build's generated ids. Because nothing
 * is final, callers read the live field rather than an inlined constant, and an assignment to any
 * field is visible to every later reader.
 */
package com.welleno.android.core.ui;

/**
 * Holds no methods; its state is the static fields alone.
 */
public final class LayoutResourceIds {
  /**
   * Literal block, strictly ascending from 2131558445 to 2131559125, so no two of these fields
   * share a value and none of them changes when R is regenerated.
   */
  public static int res_7f0e002d = 2131558445;

  public static int res_7f0e002e = 2131558446;

  public static int res_7f0e0061 = 2131558497;

  public static int res_7f0e0066 = 2131558502;

  public static int res_7f0e0067 = 2131558503;

  public static int res_7f0e006e = 2131558510;

  public static int res_7f0e0080 = 2131558528;

  public static int res_7f0e0088 = 2131558536;

  public static int res_7f0e00b0 = 2131558576;

  public static int res_7f0e00b1 = 2131558577;

  public static int res_7f0e00b7 = 2131558583;

  public static int res_7f0e00b8 = 2131558584;

  public static int res_7f0e00cc = 2131558604;

  public static int res_7f0e00d3 = 2131558611;

  public static int res_7f0e0153 = 2131558739;

  public static int res_7f0e0154 = 2131558740;

  public static int res_7f0e0155 = 2131558741;

  public static int res_7f0e0156 = 2131558742;

  public static int res_7f0e0157 = 2131558743;

  public static int res_7f0e016b = 2131558763;

  public static int res_7f0e016c = 2131558764;

  public static int res_7f0e018e = 2131558798;

  public static int res_7f0e0195 = 2131558805;

  public static int res_7f0e0197 = 2131558807;

  public static int res_7f0e0198 = 2131558808;

  public static int res_7f0e0199 = 2131558809;

  public static int res_7f0e019a = 2131558810;

  public static int res_7f0e01a5 = 2131558821;

  public static int res_7f0e01a6 = 2131558822;

  public static int res_7f0e01a8 = 2131558824;

  public static int res_7f0e01b4 = 2131558836;

  public static int res_7f0e01b9 = 2131558841;

  public static int res_7f0e01d7 = 2131558871;

  public static int res_7f0e01d8 = 2131558872;

  public static int res_7f0e01dd = 2131558877;

  public static int res_7f0e01e6 = 2131558886;

  public static int res_7f0e01e7 = 2131558887;

  public static int res_7f0e01e8 = 2131558888;

  public static int res_7f0e01e9 = 2131558889;

  public static int res_7f0e01eb = 2131558891;

  public static int res_7f0e028c = 2131559052;

  public static int res_7f0e028f = 2131559055;

  public static int res_7f0e0290 = 2131559056;

  public static int res_7f0e0291 = 2131559057;

  public static int res_7f0e0292 = 2131559058;

  public static int res_7f0e0294 = 2131559060;

  public static int res_7f0e0295 = 2131559061;

  public static int res_7f0e0297 = 2131559063;

  public static int res_7f0e029b = 2131559067;

  public static int res_7f0e029c = 2131559068;

  public static int res_7f0e029e = 2131559070;

  public static int res_7f0e029f = 2131559071;

  public static int res_7f0e02a3 = 2131559075;

  public static int res_7f0e02a7 = 2131559079;

  public static int res_7f0e02a8 = 2131559080;

  public static int res_7f0e02a9 = 2131559081;

  public static int res_7f0e02ad = 2131559085;

  public static int res_7f0e02ae = 2131559086;

  public static int res_7f0e02b4 = 2131559092;

  public static int res_7f0e02b5 = 2131559093;

  public static int res_7f0e02b6 = 2131559094;

  public static int res_7f0e02b8 = 2131559096;

  public static int res_7f0e02b9 = 2131559097;

  public static int res_7f0e02ba = 2131559098;

  public static int res_7f0e02bd = 2131559101;

  public static int res_7f0e02be = 2131559102;

  public static int res_7f0e02c1 = 2131559105;

  public static int res_7f0e02c8 = 2131559112;

  public static int res_7f0e02c9 = 2131559113;

  public static int res_7f0e02cb = 2131559115;

  public static int res_7f0e02cc = 2131559116;

  public static int res_7f0e02cd = 2131559117;

  public static int res_7f0e02d0 = 2131559120;

  public static int res_7f0e02d1 = 2131559121;

  public static int res_7f0e02d3 = 2131559123;

  public static int res_7f0e02d4 = 2131559124;

  public static int res_7f0e02d5 = 2131559125;

  // Ids read by name; public.xml keeps these numbers.
  public static int constraint_text_pair = 2131558401;
  /**
   * genericListItem and genericListItemLargeFont continue constraint_text_pair's number, giving
   * 2131558401, 2131558402 and 2131558403, with three_image next at 2131558404.
   */
  public static int genericListItem = 2131558402;
  public static int genericListItemLargeFont = 2131558403;
  public static int three_image = 2131558404;
  /**
   * flow_text and image_text_item form a separate pair, 2131558418 and 2131558419.
   */
  public static int flow_text = 2131558418;
  public static int image_text_item = 2131558419;
  /**
   * From here each field is assigned from R.layout during class initialization.
   */
  public static int empty_state_view = R.layout.empty_state_view;
  public static int avatar_card = R.layout.avatar_card;
  public static int small_button_image = R.layout.small_button_image;
  /**
   * listItem holds R.layout.list_item, placeholderItem R.layout.picker_placeholder_item and
   * text_item R.layout.like_text_item: field names differ from the resource names, and lookups go
   * by the field name.
   */
  public static int listItem = R.layout.list_item;
  public static int banner = R.layout.banner;
  /**
   * progress_bar and button below share their names with fields in IdResourceIds; each class holds
   * its own value, so the same name gives a layout here and a view id there.
   */
  public static int progress_bar = R.layout.progress_bar;
  public static int placeholderItem = R.layout.picker_placeholder_item;
  public static int image_row = R.layout.image_row;
  public static int text_item = R.layout.like_text_item;
  public static int button = R.layout.button;
  public static int recycler_view = R.layout.recycler_view;
  // Layouts of the view bindings in app/binding* and app/ui/binding4, read by name.
  public static int app_bar_list = R.layout.app_bar_list;
  public static int app_bar_recycler = R.layout.app_bar_recycler;
  /**
   * button_card, coordinator_screen and flow_layout point at resources with a trailing 2
   * (button_card2, coordinator_screen2, flow_layout2); the field names drop that suffix.
   */
  public static int button_card = R.layout.button_card2;
  public static int coordinator_screen = R.layout.coordinator_screen2;
  public static int flow_layout = R.layout.flow_layout2;
  public static int image_buttons = R.layout.image_buttons;
  public static int message_item = R.layout.message_item;
}
