/*
 * Holds dimension resource ids as non-final public static int fields for lookup by field name. It
 * mixes literal numbers, which stay fixed whatever the build generates, with a constant-style
 * field and a final block assigned from R.dimen during class initialization. With no final
 * modifier, readers see the current static value instead of a copy inlined at compile time, and an
 * assignment elsewhere changes it for everyone.
 */
package com.welleno.android.core.ui;

/**
 * No methods; its state is only the static fields.
 */
public final class UiResourceIdsOne {
  /**
   * Named like a constant but assigned from R.dimen.defaultMaxHeight when the class initializes,
   * and reassignable since it is not final.
   */
  public static int DEFAULT_MAX_HEIGHT = R.dimen.defaultMaxHeight;

  /**
   * Literal block in strictly ascending order, 2131165198 to 2131166392, so each value appears
   * once in it.
   */
  public static int res_7f07000e = 2131165198;

  public static int res_7f07000f = 2131165199;

  public static int res_7f070066 = 2131165286;

  public static int res_7f070068 = 2131165288;

  public static int res_7f070087 = 2131165319;

  public static int res_7f07009c = 2131165340;

  public static int res_7f07009e = 2131165342;

  public static int res_7f0700a0 = 2131165344;

  public static int res_7f0700a5 = 2131165349;

  public static int res_7f0700e7 = 2131165415;

  public static int res_7f0700e8 = 2131165416;

  public static int res_7f0700eb = 2131165419;

  public static int res_7f0700ee = 2131165422;

  public static int res_7f0700ef = 2131165423;

  public static int res_7f0700f3 = 2131165427;

  public static int res_7f070122 = 2131165474;

  public static int res_7f07012b = 2131165483;

  public static int res_7f07012c = 2131165484;

  public static int res_7f070130 = 2131165488;

  public static int res_7f07013b = 2131165499;

  public static int res_7f07014a = 2131165514;

  public static int res_7f070150 = 2131165520;

  public static int res_7f070151 = 2131165521;

  public static int res_7f070152 = 2131165522;

  public static int res_7f070154 = 2131165524;

  public static int res_7f070155 = 2131165525;

  public static int res_7f070161 = 2131165537;

  public static int res_7f070162 = 2131165538;

  public static int res_7f070163 = 2131165539;

  public static int res_7f0701a2 = 2131165602;

  public static int res_7f0701a5 = 2131165605;

  public static int res_7f0701a9 = 2131165609;

  public static int res_7f0701b2 = 2131165618;

  /**
   * A wide gap precedes this field: from 2131165618 at res_7f0701b2 to 2131166018 here, 400 apart.
   */
  public static int res_7f070342 = 2131166018;

  public static int res_7f070368 = 2131166056;

  public static int res_7f07036f = 2131166063;

  public static int res_7f07044e = 2131166286;

  public static int res_7f070452 = 2131166290;

  public static int res_7f070457 = 2131166295;

  public static int res_7f070465 = 2131166309;

  public static int res_7f070467 = 2131166311;

  public static int res_7f070468 = 2131166312;

  public static int res_7f07047f = 2131166335;

  public static int res_7f070481 = 2131166337;

  public static int res_7f070482 = 2131166338;

  public static int res_7f070484 = 2131166340;

  public static int res_7f070485 = 2131166341;

  public static int res_7f070488 = 2131166344;

  public static int res_7f070489 = 2131166345;

  public static int res_7f07048b = 2131166347;

  public static int res_7f07048c = 2131166348;

  public static int res_7f07048f = 2131166351;

  public static int res_7f070491 = 2131166353;

  public static int res_7f070492 = 2131166354;

  public static int res_7f070498 = 2131166360;

  public static int res_7f070499 = 2131166361;

  public static int res_7f07049a = 2131166362;

  public static int res_7f07049b = 2131166363;

  public static int res_7f0704b8 = 2131166392;

  // Ids read by name; public.xml keeps these numbers.
  public static int avatarSize = 2131165184;
  /**
   * avatarSize through markdownQuoteSpacing take the 14 consecutive values 2131165184 to
   * 2131165197.
   */
  public static int compactPadding = 2131165185;
  public static int defaultIconSize = 2131165186;
  public static int emptyPadding = 2131165187;
  public static int emptyPaddingTop = 2131165188;
  public static int iconBackgroundAlpha = 2131165189;
  public static int largeFontScale = 2131165190;
  public static int markdownBlockSpacing = 2131165191;
  public static int markdownBreakHeight = 2131165192;
  public static int markdownHeadingSpacing = 2131165193;
  public static int markdownLineHeight = 2131165194;
  public static int markdownListSpacing = 2131165195;
  public static int markdownParagraphSpacing = 2131165196;
  public static int markdownQuoteSpacing = 2131165197;
  /**
   * The named sequence skips 2131165198 and 2131165199; those two are held by res_7f07000e and
   * res_7f07000f above, and with them the values run without a gap from 2131165184 to zero_dp at
   * 2131165239.
   */
  public static int markdownQuoteWidth = 2131165200;
  public static int minHeight = 2131165201;
  public static int rightIconPadding = 2131165202;
  public static int rightIconSize = 2131165203;
  public static int rightLabelMargin = 2131165204;
  public static int subtitleIconPadding = 2131165205;
  public static int subtitleIconSize = 2131165206;
  public static int tertiaryTextSize = 2131165207;
  public static int textMarginStart = 2131165208;
  /**
   * default_elevation through zero_dp continue one apart, 2131165209 to 2131165239, so a new
   * literal inside that range would duplicate an existing id.
   */
  public static int default_elevation = 2131165209;
  public static int default_padding = 2131165210;
  public static int default_radius = 2131165211;
  public static int eighth_padding = 2131165212;
  public static int fixed_padding = 2131165213;
  public static int half_elevation = 2131165214;
  public static int half_padding = 2131165215;
  public static int large_avatar = 2131165216;
  public static int large_icon = 2131165217;
  public static int large_radius = 2131165218;
  public static int medium_padding = 2131165219;
  public static int medium_radius = 2131165220;
  public static int min_clickable_area = 2131165221;
  public static int minimum_icon = 2131165222;
  public static int one_dp = 2131165223;
  public static int quarter_padding = 2131165224;
  public static int six_padding = 2131165225;
  public static int small_avatar = 2131165226;
  public static int small_avatar_size = 2131165227;
  public static int small_icon = 2131165228;
  public static int small_icon_size = 2131165229;
  public static int small_icon_size_no_padding = 2131165230;
  public static int smaller_icon_size = 2131165231;
  public static int smallest_radius = 2131165232;
  public static int standard_avatar_size = 2131165233;
  public static int standard_avatar_size_no_padding = 2131165234;
  public static int standard_icon = 2131165235;
  public static int three_eighths_padding = 2131165236;
  public static int three_quarter_padding = 2131165237;
  public static int three_sixteenths_padding = 2131165238;
  public static int zero_dp = 2131165239;
  // Sizes of the avatar card, read by name.
  public static int customAvatarSize = R.dimen.custom_avatar_size;
  /**
   * From here each value is assigned from R.dimen during class initialization, following the
   * generated ids instead of fixed numbers.
   */
  public static int defaultMargin = R.dimen.default_margin;
  public static int textSpacing = R.dimen.text_spacing;
  public static int titleLineHeight = R.dimen.title_line_height;
  public static int wrapBottomPadding = R.dimen.wrap_bottom_padding;
  public static int defaultIconPadding = R.dimen.default_icon_padding;
  public static int compactAvatarSize = R.dimen.compact_avatar_size;
  public static int compactMargin = R.dimen.compact_margin;
  /**
   * Field and resource names differ in case style: folderImageCacheTimeout holds
   * R.dimen.folder_image_cache_timeout, and lookups use the camelCase field name.
   */
  public static int folderImageCacheTimeout = R.dimen.folder_image_cache_timeout;
  public static int folderIconCacheTimeout = R.dimen.folder_icon_cache_timeout;
  public static int folderIconPadding = R.dimen.folder_icon_padding;
  public static int loadingAvatarSize = R.dimen.loading_avatar_size;
  public static int replyMargin = R.dimen.reply_margin;
  public static int replyAvatarSize = R.dimen.reply_avatar_size;
  public static int maxImageHeight = R.dimen.max_image_height;
  public static int calloutRadius = R.dimen.callout_radius;
  public static int calloutTintAlpha = R.dimen.callout_tint_alpha;
  /**
   * cardElevation holds R.dimen.reaction_label_elevation, a resource whose name does not match the
   * field.
   */
  public static int cardElevation = R.dimen.reaction_label_elevation;
}
