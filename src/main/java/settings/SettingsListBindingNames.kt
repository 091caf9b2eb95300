/*
 * Gives the settings list's rows and the profile header's views names by meaning, as internal
 * extension getters on two view bindings. Each getter only returns one field of its binding, so it
 * creates no view and holds no state. Moving a row in a layout means changing the field it maps to
 * here.
 */
package settings

import app.binding3.ProfileHeaderBlinkBinding
import app.ui.binding4.SettingsListBinding

// The settings screen reads its rows by what they are; the binding names them by position.
internal val SettingsListBinding.container get() = coordinator
/**
 * Rows one and two are named firstItem and secondItem in the binding, and the later rows are named
 * itemN.
 */
internal val SettingsListBinding.userStatus get() = firstItem
internal val SettingsListBinding.notifications get() = secondItem
internal val SettingsListBinding.notificationsOff get() = item3
internal val SettingsListBinding.notificationTokenMissing get() = item4
internal val SettingsListBinding.snoozeNotifications get() = item5
internal val SettingsListBinding.doNotDisturb get() = item6
internal val SettingsListBinding.biometrics get() = item7
internal val SettingsListBinding.sharedDevice get() = item8
internal val SettingsListBinding.switchAccount get() = item9
/**
 * The two separators are the list's header and footer separators, not numbered items.
 */
internal val SettingsListBinding.sharedDeviceSeparator get() = headerSeparator
internal val SettingsListBinding.moderationSeparator get() = footerSeparator
/**
 * These two do not follow item order: openReports reads item11 and reportsHelp reads item10.
 */
internal val SettingsListBinding.openReports get() = item11
internal val SettingsListBinding.reportsHelp get() = item10
internal val SettingsListBinding.integrations get() = item12
internal val SettingsListBinding.invites get() = item13
internal val SettingsListBinding.premium get() = item14
internal val SettingsListBinding.contactSupport get() = item15
internal val SettingsListBinding.feedback get() = item16
internal val SettingsListBinding.about get() = item17
internal val SettingsListBinding.legal get() = item18
internal val SettingsListBinding.privacy get() = item19
internal val SettingsListBinding.version get() = item20
internal val SettingsListBinding.logout get() = item21
internal val SettingsListBinding.deprecationCallout get() = callout

internal val ProfileHeaderBlinkBinding.toolbarTitle get() = titleText
internal val ProfileHeaderBlinkBinding.name get() = nameText
internal val ProfileHeaderBlinkBinding.details get() = subtitleText
internal val ProfileHeaderBlinkBinding.coverImage get() = blinkImage
/**
 * The cover's overlay is the header's divider view.
 */
internal val ProfileHeaderBlinkBinding.coverOverlay get() = divider
internal val ProfileHeaderBlinkBinding.detailToolbar get() = toolbar
internal val ProfileHeaderBlinkBinding.collapsingAppBarLayout get() = layout
internal val ProfileHeaderBlinkBinding.collapsingToolbarLayout get() = collapsingToolbar
