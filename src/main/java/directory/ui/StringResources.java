/*
 * Maps the directory's text roles to string resource ids. These cover the pager, contacts, contact
 * profile, group members, contact reporting, adding members and the channel picker. Each field is
 * a static, non-final int holding an id, so callers resolve the text through a Context. The fields
 * are not constants, so they cannot be used as switch labels.
 */
package directory.ui;

/**
 * Titles of the directory pager's tabs and of the contacts page.
 */
public final class StringResources {
  public static int carouselTitle = R.string.carouselTitle;
  public static int contactTabTitle = R.string.contactTabTitle;
  public static int contactsPageTitle = R.string.contactsPageTitle;
  public static int contactsTitle = R.string.contactsTitle;
  public static int defaultPageTitle = R.string.defaultPageTitle;
  public static int emptyTitle = R.string.contactsEmptyTitle;
  public static int groupsEmptyTitle = R.string.groups_empty_title;
  public static int groupsEmptyMessage = R.string.groups_empty_message;
  public static int teamsEmptyTitle = R.string.teams_empty_title;
  public static int teamsEmptyMessage = R.string.teams_empty_message;
  public static int inactiveFormat = R.string.group_conversation_inactive_format;
  public static int inactiveLabel = R.string.group_conversation_inactive_label;
  public static int teamsHeader = R.string.teams_header;
  public static int otherGroupsHeader = R.string.other_groups_header;
  /**
   * emptyTint holds the contactsEmptyMessage string, not a colour, and pairs with emptyTitle.
   */
  public static int emptyTint = R.string.contactsEmptyMessage;
  public static int searchTitle = R.string.searchTitle;
  public static int separatorTitle = R.string.contactsSeparatorTitle;
  public static int activationDateFormat = R.string.contact_activation_date;
  public static int activationDateMissing = R.string.contact_activation_date_missing;
  public static int addMobileNumber = R.string.contact_add_mobile;
  public static int changeMobileNumber = R.string.contact_change_mobile;
  public static int contactErrorMessage = R.string.contact_error;
  public static int feedErrorMessage = R.string.contact_feed_error;
  public static int filteredFeedTitle = R.string.contact_filtered_feed;
  public static int saveErrorMessage = R.string.contact_save_error;
  public static int shareInviteMessage = R.string.contact_share_invite;
  public static int snackErrorMessage = R.string.contact_snack_error;
  public static int storiesArchiveTitle = R.string.contact_stories_archive;
  public static int unactivatedBadgeTitle = R.string.contact_unactivated;
  public static int directReportsTitle = R.string.directoryReportsTitle;
  public static int emptyDirectReports = R.string.directReportsEmpty;
  public static int yourProfileCalloutSubtitle = R.string.contact_your_profile;
  public static int addPhoneError = R.string.contact_add_phone_error;
  public static int addPhoneSuccess = R.string.contact_add_phone_success;
  public static int addPhoneTitle = R.string.contact_add_phone_title;
  // The group members list and its member options.
  public static int members_title = R.string.group_members_title;
  public static int add_members = R.string.group_add_members;
  public static int error_generic = R.string.error_generic;
  public static int adminsHeader = R.string.group_admins_header;
  public static int membersHeader = R.string.group_members_header;
  /**
   * REMOVE, PROMOTE, DEMOTE and TOGGLE share their names with IconResources fields, so each member
   * option's label and icon can be picked by the same name. TOGGLE_HINT has no icon counterpart.
   */
  public static int REMOVE = R.string.group_member_remove;
  public static int PROMOTE = R.string.group_member_promote;
  public static int DEMOTE = R.string.group_member_demote;
  public static int TOGGLE = R.string.group_member_team;
  public static int TOGGLE_HINT = R.string.group_member_team_hint;
  public static int report_contact_title = R.string.report_contact_title;
  public static int report_contact_submit = R.string.report_contact_submit;
  public static int report_contact_done = R.string.report_contact_done;
  public static int report_contact_send_error = R.string.report_contact_send_error;
  public static int report_abuse_statement = R.string.report_abuse_statement;
  public static int report_abuse_link = R.string.report_abuse_link;
  public static int reportUserMessage = R.string.report_user_message;
  public static int contact_load_error = R.string.contact_load_error;
  /**
   * empty_contacts holds report_no_compliance_managers, not one of the contacts empty strings
   * above.
   */
  public static int empty_contacts = R.string.report_no_compliance_managers;
  /**
   * generic_error and error_generic are two separate resources, so switching between them changes
   * the text shown.
   */
  public static int generic_error = R.string.generic_error;
  public static int retry = R.string.retry;
  // Adding people to a group.
  public static int searchHint = R.string.search_people_hint;
  public static int doneButtonLabel = R.string.done;
  public static int errorAddingMembers = R.string.add_group_members_failed;
  // Picking a new channel's members.
  public static int picker_all_item = R.string.channel_picker_all_item;
  public static int picker_title = R.string.channel_picker_title;
  public static int picker_action = R.string.channel_picker_action;
  /**
   * miroViaTitle, miroViaDescription and noPostingRestrictionLabel hold the posting_rights
   * strings.
   */
  public static int miroViaTitle = R.string.posting_rights_title;
  public static int miroViaDescription = R.string.posting_rights_description;
  public static int noPostingRestrictionLabel = R.string.posting_rights_everyone;
  public static int learnMore = R.string.learn_more;
  public static int groupUpdateError = R.string.group_update_error;
}
