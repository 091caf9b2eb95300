package app.di;

/**
 * Tab icons of the login pager.
 */
public final class DrawableRes {
  public static int emailIcon = R.drawable.ic_tab_email;
  public static int phoneIcon = R.drawable.ic_tab_phone;
  public static int qrIcon = R.drawable.ic_tab_qr;
  public static int swipeIcon = R.drawable.ic_swipe_action;
  public static int avatarBackground = R.drawable.avatar_background;
  public static int folderIcon = R.drawable.ic_folder;
  public static int helpIcon = R.drawable.ic_help;
  public static int mandatoryReadsEndIcon = R.drawable.ui_chevron_right_24;
  public static int mandatoryReadsIcon = R.drawable.ic_mandatory_read;
  public static int outstandingIndicator = R.drawable.ic_outstanding_indicator;
  public static int defaultVariant = R.drawable.ic_notification_default;
  public static int altVariant = R.drawable.ic_notification_alt;
  public static int mainVariant = R.drawable.ic_notification_main;
  public static int roundVariant = R.drawable.ic_notification_round;
  public static int selectedAdornment = R.drawable.ic_selected_adornment;
  public static int privateChatPlaceholder = R.drawable.ic_private_chat_placeholder;
  public static int previewIcon = R.drawable.ic_preview;
  public static int cardBackground = R.drawable.card_background;
  public static int selectedIcon = R.drawable.ic_status_available;
  public static int addAccountIcon = R.drawable.ic_add_account;
}
