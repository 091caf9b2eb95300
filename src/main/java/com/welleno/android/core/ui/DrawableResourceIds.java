/*
 * Holds drawable resource ids as public static int fields for code that looks them up by field
 * name. The first group are literal numbers in ascending order, and the later fields take their
 * values from R.drawable, so they follow the ids the build generates. No field is final, so javac
 * does not inline any of them into callers: each read fetches the current field, and an assignment
 * anywhere changes what every later reader gets.
 */
package com.welleno.android.core.ui;

/**
 * Has no methods; its whole state is the static fields below, shared by every reader in the
 * process.
 */
public final class DrawableResourceIds {
  public static int res_7f0800af = 2131230895;

  public static int res_7f0800c0 = 2131230912;

  public static int res_7f080162 = 2131231074;

  public static int res_7f080195 = 2131231125;

  public static int res_7f08019e = 2131231134;

  public static int res_7f0801c8 = 2131231176;

  public static int res_7f0801cb = 2131231179;

  public static int res_7f0801d2 = 2131231186;

  public static int res_7f0801e9 = 2131231209;

  public static int res_7f0801ec = 2131231212;

  public static int res_7f0801f2 = 2131231218;

  public static int res_7f0801f5 = 2131231221;

  public static int res_7f080240 = 2131231296;

  public static int res_7f080241 = 2131231297;

  public static int res_7f08024b = 2131231307;

  public static int res_7f080257 = 2131231319;

  public static int res_7f0802a2 = 2131231394;

  public static int res_7f0802a5 = 2131231397;

  public static int res_7f0802bc = 2131231420;

  public static int res_7f0802d4 = 2131231444;

  public static int res_7f0802de = 2131231454;

  public static int res_7f0802ed = 2131231469;

  public static int res_7f080317 = 2131231511;

  public static int res_7f080336 = 2131231542;

  public static int res_7f080337 = 2131231543;

  public static int res_7f08035c = 2131231580;

  public static int res_7f08036e = 2131231598;

  public static int res_7f080371 = 2131231601;

  public static int res_7f08067a = 2131232378;

  // Ids read by name; public.xml keeps these numbers.
  public static int blockedIcon = 2131230720;
  /**
   * Continues blockedIcon's numbering by one each: 2131230720, then 2131230721 and 2131230722.
   */
  public static int defaultRightIcon = 2131230721;
  public static int plainButtonBackground = 2131230722;
  /**
   * From here each field is assigned from R.drawable in the static initializer instead of a fixed
   * number, and clearIcon below holds R.drawable.ic_close, whose name differs from the field's.
   */
  public static int teamFilterIcon = R.drawable.team_filter_icon;
  public static int clearIcon = R.drawable.ic_close;
  public static int attachmentsPlaceholder = R.drawable.attachments_placeholder;
  public static int icStatusIndicator = R.drawable.bottom_banner_status_indicator;
  public static int icAway = R.drawable.bottom_banner_away;
  public static int icDoNotDisturb = R.drawable.bottom_banner_dnd;
  public static int icSnooze = R.drawable.bottom_banner_snooze;
  public static int icTasksIndicator = R.drawable.bottom_banner_tasks_indicator;
  public static int tasksActionBackground = R.drawable.bottom_banner_tasks_action_background;
  public static int icTasks = R.drawable.bottom_banner_tasks;
  public static int placeholder = R.drawable.placeholder;
}
