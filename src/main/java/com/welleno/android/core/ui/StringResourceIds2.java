package com.welleno.android.core.ui;

/**
 * Type byte 0x0b. Only two entries are listed, 0x0018 and 0x0055.
 */
public final class StringResourceIds2 {
  /**
   * 2130706432 + 0x0b0000 (720896) + 24 = 2131427352.
   */
  public static int res_7f0b0018 = 2131427352;

  public static int res_7f0b0055 = 2131427413;

  // Ids read by name; public.xml keeps these numbers.
  public static int focusDelay = 2131427328;
}
