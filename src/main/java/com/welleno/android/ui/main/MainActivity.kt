package com.welleno.android.ui.main

import com.welleno.android.core.data.model.ui.feed.CardClickAction.FeedCardClick.OpenComments
import com.welleno.android.core.data.model.ui.feed.FeedEventDetailAction
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di.ResourceIds
import app.folder2.FolderActionHandler
import app.intercom.AccountPreferences
import app.main.di.SurveyLauncher
import app.ui.binding4.DrawerScreenBinding
import app.ui.notice.UpdatePromptPresenter
import app.video.VideoCacheHelper
import com.welleno.android.R
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.BrandingComponentsManager
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.notification.ConversationNotificationManager
import javax.inject.Inject
import logging.Logger
import telnevio.HubFragment

/**
 * The main shell a signed-in user reaches. Its base, LoaderActivity, checks the session first and
 * sends a signed-out user to sign in. A bottom navigation switches between the tabs; each tab's
 * fragment is created once and kept, hidden while another tab shows.
 */
class MainActivity : HiltMainActivity(), TabSelectionView, MessageView, app.ui.notice.ForegroundApplication {

    @Inject
    lateinit var navigator: AccountSwitcher

    @Inject
    lateinit var messageRepository: BrandingComponentsManager

    @Inject
    lateinit var userRepository: AppUrls

    @Inject
    lateinit var router: AccountPreferences

    @Inject
    lateinit var analyticsTracker: FolderActionHandler

    @Inject
    lateinit var sessionStore: UpdatePromptPresenter

    @Inject
    lateinit var notificationManager: ConversationNotificationManager

    @Inject
    lateinit var messageSubscriber: SharedTextPresenter

    @Inject
    lateinit var featureFlags: SurveyLauncher

    @Inject
    lateinit var conversationView: UnreadCountPresenter

    @Inject
    lateinit var preferences: VideoCacheHelper

    lateinit var binding: DrawerScreenBinding

    private val busSubscriptions = io.reactivex.disposables.CompositeDisposable()

    /** Each tab's fragment, by its menu item id; a tab joins this map when its screen comes in. */
    private val tabs = mapOf<Int, () -> Fragment>(
        ResourceIds.homeTab to { app.home.HomeFragment.newInstance() },
        ResourceIds.feedTab to { app.feed3.FeedPagerFragment2.newInstance() },
        ResourceIds.hubTab to { HubFragment.newInstance() },
        ResourceIds.directoryTab to { directory.ui.DirectoryPagerFragment.newInstance() },
        ResourceIds.messagesTab to { inbox.ChatFragment.newInstance() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportFragmentManager.addOnBackStackChangedListener(
            MainFragmentCallbacks(supportFragmentManager, this)
        )
        binding.bottomNav.inflateMenu(R.menu.main_tabs)
        binding.bottomNav.setOnItemSelectedListener { item ->
            onTabSelected(item.itemId)
            true
        }
        messageSubscriber.attachView(this)
        conversationView.attachView(this)
        sessionStore.attachView(this)
        sessionStore.loadAccount()
        // The screens the navigators post open over the tabs; the actions posted go through a navigator.
        val feedActions = app.navigation2.FeedActionNavigator(rxEventBus)
        busSubscriptions.add(rxEventBus.observe(actions.Action2::class.java).subscribe { openAction(feedActions, it) })
        // A carousel's "see all" opens its feed on a screen of its own, under the carousel's title.
        busSubscriptions.add(rxEventBus.observe(com.welleno.android.core.data.model.ui.feed.IndividualFilteredFeedAction::class.java)
            .subscribe { pushFragmentToBackStack(app.feed10.FilteredFeedFragment.newInstance(it.title, it.feedQuery), app.feed10.FilteredFeedFragment.TAG) })
        // A hub card of the suggested carousel (or a hub deep link) opens that folder.
        busSubscriptions.add(rxEventBus.observe(com.welleno.android.core.data.model.ui.base.HubDeepLinkAction::class.java)
            .subscribe { feedActions.openHub(actions.HubAction(rootId = it.hubId)) })
        // A card's comments (and a comment's reply or edit) open the post's detail over the tabs.
        busSubscriptions.add(rxEventBus.observe(FeedEventDetailAction::class.java)
            .subscribe { pushFragmentToBackStack(postDetail(it), app.feed9.FeedEventDetailFragment::class.java.name) })
        busSubscriptions.add(rxEventBus.observe(app.bottomsheet.ReportEvent::class.java)
            .subscribe { pushFragmentToBackStack(it.fragment, it.fragment.javaClass.name) })
        // A screen the feed cards open (boost) comes in its own root host, where it adds its children.
        busSubscriptions.add(rxEventBus.observe(app.fragment.NavigationHostFragmentAction::class.java)
            .subscribe { pushFragmentToBackStack(app.fragment.RootFragment.create(it.rootFragment, it.rootFragmentName), it.rootFragmentName) })
        // The feed's scheduled posts card opens the scheduled posts list in a content sheet, whose root host opens their details.
        busSubscriptions.add(rxEventBus.observe(app.feed12.FeedClearEvent::class.java).subscribe {
            app.bottomsheet.ContentBottomSheet.newInstance(app.feed12.ScheduledPostsFragment.newInstance())
                .show(supportFragmentManager, app.bottomsheet.ContentBottomSheet.tagFor(app.feed12.ScheduledPostsFragment::class.java.name))
        })
        // A logout that leaves no account signed in returns to the sign-in screens.
        busSubscriptions.add(rxEventBus.observe(com.welleno.android.core.data.model.ui.base.action.LogoutAction.NavigateToLogin::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { showSessionExpired(); finish() })
        // A kiosk session that timed out logs the user out.
        busSubscriptions.add(rxEventBus.observe(com.welleno.android.core.data.model.ui.base.action.LogoutAction.UserLogoutAction::class.java)
            .subscribe { dataManager.logout().subscribe({}, { Logger.error(it, "Logout failed") }) })
        // The settings' notifications row opens the notification settings.
        busSubscriptions.add(rxEventBus.observe(notifications.NotificationSettingsEvent::class.java).subscribe {
            pushFragmentToBackStack(app.ui.notifications.NotificationSettingsFragment.newInstance(),
                app.ui.notifications.NotificationSettingsFragment.tag)
        })
        // The settings' do-not-disturb row opens the schedule; its time-zone row, the time zones.
        busSubscriptions.add(rxEventBus.observe(donotdisturb.DoNotDisturbEvent::class.java).subscribe {
            pushFragmentToBackStack(donotdisturb.DoNotDisturbFragment.newInstance(), donotdisturb.DoNotDisturbFragment.TAG)
        })
        busSubscriptions.add(rxEventBus.observe(timezone.TimeZoneSelectedEvent::class.java).subscribe {
            pushFragmentToBackStack(timezone.TimeZoneFragment.newInstance(it.timeZone), timezone.TimeZoneFragment.getTag())
        })
        // The settings' status row opens the status screen.
        busSubscriptions.add(rxEventBus.observe(status.UserStatusEvent::class.java).subscribe {
            pushFragmentToBackStack(app.userstatus.UserStatusFragment.newInstance(), app.userstatus.UserStatusFragment.tag())
        })
        // The settings' integrations row opens its page in the app's web view.
        busSubscriptions.add(rxEventBus.observe(navigation.WebViewEvent::class.java).subscribe {
            feedActions.openWebView(actions.WebViewAction.create(it.url, it.title))
        })
        // A biometric request shows the device's prompt; a protect request, the lock screen over the app.
        busSubscriptions.add(rxEventBus.observe(app.biometric.BiometricPromptAction::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { dataManager.biometricSettings.handler.authenticate(this, it.success, it.error) })
        busSubscriptions.add(rxEventBus.observe(app.biometric.BiometricProtectAction::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                if (supportFragmentManager.findFragmentByTag(app.auth.BiometricProtectDeviceFragment.tag) == null) {
                    pushFragmentToBackStack(app.auth.BiometricProtectDeviceFragment.newInstance(it.mode, it.hasError, it.success),
                        app.auth.BiometricProtectDeviceFragment.tag)
                }
            })
        // A full-screen notice (maintenance the server reports, an account switch) covers the app until it is hidden.
        busSubscriptions.add(rxEventBus.observe(com.welleno.android.core.data.model.ui.notice.FullScreenNoticeAction.Show::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                if (supportFragmentManager.findFragmentByTag(app.ui.notice.FullScreenNoticeFragment.TAG) == null) {
                    pushFragment(app.ui.notice.FullScreenNoticeFragment.newInstance(it.type, it.onComplete),
                        app.ui.notice.FullScreenNoticeFragment.TAG)
                    // Now, so that a second notice posted before this one is shown finds it.
                    supportFragmentManager.executePendingTransactions()
                }
            })
        // The settings' about row opens help and support; a help page asked for opens in the help messenger.
        busSubscriptions.add(rxEventBus.observe(navigation.AboutEvent::class.java).subscribe {
            pushFragmentToBackStack(help.HelpFragment.newInstance(), help.HelpFragment.TAG)
        })
        busSubscriptions.add(rxEventBus.observe(com.welleno.android.core.data.model.ui.base.HelpAction::class.java)
            .subscribe { router.presentHelpAction(it) })
        // The settings' switch account row opens the list of signed-in accounts.
        busSubscriptions.add(rxEventBus.observe(navigation.AccountAction.SwitchAccount::class.java).subscribe {
            pushFragmentToBackStack(app.accountswitch.AccountSwitchFragment.newInstance(), app.accountswitch.AccountSwitchFragment.tag)
        })
        // Help's delete account row opens the delete account request.
        busSubscriptions.add(rxEventBus.observe(account.delete.DeleteAccount::class.java).subscribe {
            pushFragmentToBackStack(account.delete.DeleteAccountFragment.newInstance(), account.delete.DeleteAccountFragment.TAG)
        })
        // The directory's invite button and the invites client action open the invite people screen.
        busSubscriptions.add(rxEventBus.observe(app.invite2.InvitesEvent::class.java).subscribe {
            pushFragmentToBackStack(app.invite2.InvitePeopleFragment.newInstance(), app.invite2.InvitePeopleFragment.TAG)
        })
        // The account switcher's add account row opens sign-in to add another account.
        busSubscriptions.add(rxEventBus.observe(app.accountswitch.AddAccountEvent::class.java).subscribe {
            startActivity(com.welleno.android.ui.login.LoginHostActivity.createTabIntent(this, clearTask = false, isAddingAccount = true))
        })
        // Once an account switch is done every screen closes; the organisation transition opens the new account.
        busSubscriptions.add(rxEventBus.observe(com.welleno.android.core.data.model.ui.base.action.RestartMainActivity::class.java).subscribe {
            startActivity(OrganisationTransitionActivity.createIntent(this, it.switchedOrgName))
        })
        // The drawer's header, the signed-in account, opens its settings.
        binding.navHeader.root.setOnClickListener {
            binding.drawerContent.closeDrawer(binding.navigationView)
            pushFragmentToBackStack(settings.SettingsFragment.newInstance(true), settings.SettingsFragment.TAG)
        }
        // The group members list's add button opens the people picker that adds them to the group.
        busSubscriptions.add(rxEventBus.observe(memberevents.GroupLoad::class.java).subscribe {
            pushFragmentToBackStack(app.members.AddMemberFragment.newInstance(it.groupId), app.members.AddMemberFragment.tag)
        })
        // The group settings' posting rights row opens who may post in the group.
        busSubscriptions.add(rxEventBus.observe(miroVia.GroupIdKey::class.java).subscribe {
            pushFragmentToBackStack(miroVia.MiroViaFragment.newInstance(it.groupId).also { rights ->
                rights.presenter = miroVia.MiroViaPresenter(dataManager)
            }, miroVia.MiroViaFragment.tag)
        })
        // The edit-profile company row opens the workplace picker.
        busSubscriptions.add(rxEventBus.observe(company.PhotoGalleryEvent::class.java).subscribe {
            pushFragmentToBackStack(norriren.NorriRenFragment.getInstance(), norriren.NorriRenFragment.tag)
        })
        // Its pronoun row opens the pronoun picker, its line manager row the manager picker.
        busSubscriptions.add(rxEventBus.observe(pronoun.PronounPickerEvent::class.java).subscribe {
            pushFragmentToBackStack(app.hilt.view.ChoosePronounFragment.newInstance(), app.hilt.view.ChoosePronounFragment.TAG)
        })
        busSubscriptions.add(rxEventBus.observe(linemanager.RemovePhotoEvent::class.java).subscribe {
            pushFragmentToBackStack(app.ui.viewers.ChooseManagerFragment.newInstance(), app.ui.viewers.ChooseManagerFragment.fragmentTag)
        })
        // A profile's report button opens the report of that person; once sent, its confirmation.
        busSubscriptions.add(rxEventBus.observe(app.report.ReportContactEvent::class.java).subscribe {
            pushFragmentToBackStack(app.report.ReportContactFragment.newInstance(it.userId), app.report.ReportContactFragment.TAG)
        })
        busSubscriptions.add(rxEventBus.observe(app.report.ContactReportedEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                pushFragmentToBackStack(app.report.ReportContactSuccessFragment.newInstance(it.userId), app.report.ReportContactSuccessFragment.TAG)
            })
        // The preferences' language row and the translate button open the content language list.
        busSubscriptions.add(rxEventBus.observe(actions.OpenLanguageSettings::class.java).subscribe {
            pushFragmentToBackStack(contentlanguage.ContentLanguageFragment.newInstance().also {
                it.presenter = contentlanguage.ContentLanguagePresenter(dataManager)
                it.adapter = contentlanguage.ContentLanguageAdapter()
            }, contentlanguage.ContentLanguageFragment.TAG)
        })
        // A service connect client action (from a notification, a link or a web page) links that service,
        // through its primer dialog when asked for.
        busSubscriptions.add(rxEventBus.observe(linkedaccounts.LinkedAccountsConnectorAction::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                linkedaccounts.GoogleAccountLinkDialog.create(it.serviceId, it.showPrimer, it.redirectPath).also { dialog ->
                    dialog.rxEventBus = rxEventBus
                    dialog.googleAuthPresenter = aa.GoogleSignInHelper(dataManager, dataManager.configManager)
                    dialog.connectorPresenter = linkedaccounts.ServicePresenter(dataManager, rxEventBus)
                }.show(supportFragmentManager, linkedaccounts.GoogleAccountLinkDialog.TAG)
            })
        // A tap on a user's card in the stories row opens the stories pager at that user.
        busSubscriptions.add(rxEventBus.observe(actions.OpenUserStoryAction::class.java).subscribe {
            pushFragmentToBackStack(app.stories2.StoriesPagerFragment.newInstance(actions.StoriesAction(it.userId)), app.stories2.StoriesPagerFragment.tag)
        })
        // A tab asked for by the intent (e.g. messages, from a share, or an inbox link) opens first.
        val inboxLink = intent.getBooleanExtra(app.navigation3.MainNavigationContract.shouldLaunchConversationKey, false)
        val tab = intent.getIntExtra(MAIN_TAB_KEY, if (inboxLink) ResourceIds.messagesTab else ResourceIds.homeTab)
        binding.bottomNav.selectedItemId = if (tabs.containsKey(tab)) tab else ResourceIds.homeTab
        // A recreated screen has its back stack restored, with the intent's links already open on it.
        if (savedInstanceState != null) return
        // A hub link (the deep link navigator's launchHub) opens that folder over the tabs.
        if (intent.getBooleanExtra(app.navigation3.MainNavigationContract.shouldLaunchHubKey, false)) {
            intent.getStringArrayExtra(app.navigation3.MainNavigationContract.extraIdsKey)?.firstOrNull()?.let {
                rxEventBus.post(com.welleno.android.core.data.model.ui.base.HubDeepLinkAction(it,
                    analytics2.EntryPoint.ContextualEntryPoint.DeepLink2))
            }
        }
        // The navigator's other links: an inbox link's conversation, a profile, direct reports, a survey
        // and a form (a web page) open over the tabs.
        if (inboxLink) {
            intent.getStringExtra(app.navigation3.MainNavigationContract.conversationIdKey)?.let {
                rxEventBus.post(actions.ConversationAction.createForConversation(it))
            }
        }
        if (intent.getBooleanExtra(app.navigation3.MainNavigationContract.shouldLaunchProfileKey, false)) {
            intent.getStringArrayExtra(app.navigation3.MainNavigationContract.extraIdsKey)?.firstOrNull()?.let {
                rxEventBus.post(actions.ContactDetailAction(actions.ContactDetailAction.ContactSource.FROM_WEB_URL, it))
            }
        }
        if (intent.getBooleanExtra(app.navigation3.MainNavigationContract.shouldLaunchDirectReportsKey, false)) {
            rxEventBus.post(actions.DirectReportsAction(null))
        }
        intent.getStringExtra(app.navigation3.MainNavigationContract.surveyIdKey)?.let {
            feed.survey.SurveyLauncher(dataManager, app.navigation2.NavigationActionRouter(rxEventBus), featureFlags)
                .launchSurvey(actions.SurveyLaunchState(it))
        }
        intent.getParcelableExtra<android.net.Uri>(app.navigation3.MainNavigationContract.webUriKey)?.let {
            rxEventBus.post(actions.WebViewAction(it.toString()))
        }
    }

    override fun onTabSelected(identifier: Int) {
        val create = tabs[identifier] ?: return
        val tag = identifier.toString()
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments
            .filter { it.id == ResourceIds.fragmentContainer && it.tag != tag }
            .forEach { transaction.hide(it) }
        val existing = supportFragmentManager.findFragmentByTag(tag)
        if (existing != null) {
            transaction.show(existing)
        } else {
            transaction.add(ResourceIds.fragmentContainer, create(), tag)
        }
        transaction.commit()
    }

    private fun postDetail(action: FeedEventDetailAction): app.feed9.FeedEventDetailFragment {
        val extra = action.extra
        return app.feed9.FeedEventDetailFragment.newInstance(
            eventId = (action as? FeedEventDetailAction.EventId)?.eventId,
            storyId = (action as? FeedEventDetailAction.StoryId)?.storyId,
            reportId = (extra as? OpenComments.Extra.Moderate)?.reportId,
            quoteId = (extra as? OpenComments.Extra.Reply)?.quote?.id
                ?: (extra as? OpenComments.Extra.Edit)?.quote?.id,
            messageId = when (action) {
                is FeedEventDetailAction.EventId -> action.messageId
                is FeedEventDetailAction.StoryId -> action.messageId
            },
            enableReply = extra is OpenComments.Extra.Reply,
            editMode = extra is OpenComments.Extra.Edit,
            commentMode = extra is OpenComments.Extra.Comment,
            showAllItems = action.shouldShowFeedEvent
        )
    }

    private fun openAction(feedActions: app.navigation2.FeedActionNavigator, action: actions.Action2) = when (action) {
        is actions.HubAction -> feedActions.openHub(action)
        // A tab toolbar's image asks for navigation: the drawer, whose header opens settings.
        is actions.Actions.Navigation -> binding.drawerContent.openDrawer(binding.navigationView)
        is actions.PreviewAction -> feedActions.openPreview(action)
        is actions.WebViewAction -> feedActions.openWebView(action)
        is actions.LightboxAction -> feedActions.openLightbox(action)
        is actions.ExternalServiceWebViewAction -> feedActions.openExternalService(action)
        is actions.ContactDetailAction -> pushFragmentToBackStack(app.contact.detail.ContactDetailFragment.newInstance(
            action.source, action.contactId, action.conversationId), app.contact.detail.ContactDetailFragment.tagFor(action.contactId))
        is actions.ConversationAction -> pushFragmentToBackStack(
            com.welleno.android.ui.conversation.ConversationFragment.newInstance(action.conversationId), "ConversationFragment")
        is app.action.ForwardMessageAction -> pushFragmentToBackStack(com.welleno.android.ui.conversation.forward.ForwardMessageFragment
            .newInstance(action.messageId, action.conversationSubject), com.welleno.android.ui.conversation.forward.ForwardMessageFragment.className)
        // The inbox's new chat button opens the people picker.
        is actions.NewChatAction -> pushFragmentToBackStack(app.chat.recipients.ChatRecipientPickerFragment.newInstance().also {
            it.searchPresenter = app.chat.recipients.UserSearchPresenter(dataManager)
            it.createChatPresenter = app.chat.recipients.CreateChatPresenter(dataManager)
        }, app.chat.recipients.ChatRecipientPickerFragment.tag)
        // A thread's highlights menu item opens the list of highlighted messages.
        is actions.HighlightsAction -> pushFragmentToBackStack(highlights.HighlightsFragment.create().also {
            it.presenter = highlights.HighlightsPresenter(dataManager)
            it.highlightsAdapter = highlights.HighlightsAdapter(markdownProvider, com.welleno.android.core.data.GsonProvider.gson)
        }, "HighlightsFragment")
        is actions.ConversationDetailAction -> pushFragmentToBackStack(
            app.conversation.actions.ConversationDetailFragment.newInstance(action.conversationId),
            app.conversation.actions.ConversationDetailFragment.tag)
        is app.action.AddMembersAction -> pushFragmentToBackStack(
            belviria.EditConversationFragment.newInstance(action.conversationId), belviria.EditConversationFragment.getClassName())
        is actions.AddMembersEvent -> pushFragmentToBackStack(
            app.invite.InviteMemberFragment.newInstance(action.conversationId, null), app.invite.InviteMemberFragment.fragmentTag)
        is app.action.ShareAction -> pushFragmentToBackStack(
            app.conversation.members.ConversationMembersFragment.newInstance(action.conversationId),
            app.conversation.members.ConversationMembersFragment.fragmentTag)
        is app.action.InviteMemberAction -> pushFragmentToBackStack(
            app.invite.InviteMemberFragment.newInstance(action.conversationId, null), app.invite.InviteMemberFragment.fragmentTag)
        is conversation.restrict.RestrictionChangedEvent -> pushFragmentToBackStack(
            conversation.restrict.ConversationRestrictFragment.newInstance(action.conversationId),
            conversation.restrict.ConversationRestrictFragment.TAG)
        is conversation.settings.VolumeChangedEvent -> pushFragmentToBackStack(
            conversation.settings.ConversationSettingsFragment.newInstance(action.conversationId),
            conversation.settings.ConversationSettingsFragment.getFragmentTag())
        is app.action.ConversationFilter2 -> pushFragmentToBackStack(app.feed.picker.FeedRecipientPickerFragment
            .newInstance(action.limit, action.excludeId), app.feed.picker.FeedRecipientPickerFragment.TAG)
        // The share box's recipients row opens the same picker, its picks kept for the share box.
        is recipientpicker.OpenRecipientPickerEvent -> pushFragmentToBackStack(app.feed.picker.FeedRecipientPickerFragment
            .newInstance(null, action.excludeId), app.feed.picker.FeedRecipientPickerFragment.TAG)
        is actions.OpenAccountProfileAction -> pushFragmentToBackStack(
            app.settings.PreferencesFragment.newInstance(), app.settings.PreferencesFragment.getTag())
        is actions.YourProfileAction -> pushFragmentToBackStack(
            account.profile.EditProfileFragment.create(), account.profile.EditProfileFragment.TAG)
        is com.welleno.android.core.data.model.ui.reports.ReportDetailAction -> pushFragmentToBackStack(
            app.reports2.ReportFragment.newInstance(action.reportId), app.reports2.ReportFragment.TAG)
        is com.welleno.android.core.data.model.ui.reports.ReportsAction -> pushFragmentToBackStack(
            app.reports.ReportsFragment.newInstance(action.filter), app.reports.ReportsFragment.CLASS_NAME)
        is com.welleno.android.core.data.model.ui.groups.OpenTeamsAction -> pushFragmentToBackStack(
            app.groups.GroupsFragment.newInstance(action.shouldShowTitle, action.query), app.groups.GroupsFragment.getTag())
        // Search opens over the tabs, its results led by the tab it was opened from.
        is actions.OpenSearchAction, is actions.BasicSearchAction -> pushFragmentToBackStack(
            com.welleno.android.ui.search.BasicSearchFragment.newInstance((action as? actions.BasicSearchAction)?.query,
                binding.bottomNav.selectedItemId, true), com.welleno.android.ui.search.BasicSearchFragment.FRAGMENT_TAG)
        is actions.StoriesAction -> pushFragmentToBackStack(
            app.stories.expired.ExpiredStoriesFragment.newInstance(action), app.stories.expired.ExpiredStoriesFragment.getTag())
        is actions.DirectReportsAction -> pushFragmentToBackStack(
            directreports.DirectReportsFragment.newInstance(action.userId ?: dataManager.currentUserId).also {
                it.presenter = directreports.DirectReportsPresenter(dataManager)
                it.adapter = contacts.directory.UserListAdapter(dataManager)
            }, directreports.DirectReportsFragment.TAG)
        is com.welleno.android.core.data.model.ui.story.StoryAction -> action.story?.let {
            pushFragmentToBackStack(stories.pager.StoriesPagerFragment.newInstance(it), stories.pager.StoriesPagerFragment.tag)
        } ?: openStory(action)
        // The feed's share box row, the home screen and a card menu's edit open the share box.
        // The share box's sender row opens the aliases the account may post as.
        is alias.picker.ChooseAliasAction -> pushFragmentToBackStack(alias.picker.ChooseAliasFragment.newInstance(action.clearItem).also {
            ((application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di.AppComponent2).inject(it)
        }, alias.picker.ChooseAliasFragment.getFragmentTag())
        is com.welleno.android.core.data.model.ui.feed.AlteFenAction -> pushFragmentToBackStack(
            com.welleno.android.ui.feed.altefen.AlteFenFragment.showShareExperienceText(action),
            com.welleno.android.ui.feed.altefen.AlteFenFragment.TAG_LEGACY)
        // The share box's settings rows open the post's settings, whose schedule row opens the schedule sheet.
        is app.feed.postsettings.PostSettingsAction -> pushFragmentToBackStack(app.feed.postsettings.PostOptionFragment.newInstance(
            action.postItem, action.updateCallback, action.canFeature, action.limitedCanFeature, action.isPostStoryMode),
            app.feed.postsettings.PostOptionFragment::class.java.name)
        is actions.GroupDetailAction -> pushFragmentToBackStack(
            app.groupdetail.GroupDetailFragment.newInstance(action.groupId, action.isMember), app.groupdetail.GroupDetailFragment.getTag())
        // The group page's settings item opens the group's settings.
        is actions.FilteredFeedAction.Edit -> pushFragmentToBackStack(group.detail2.GroupDetailFragment.newInstance(action.groupId).also {
            it.groupPresenter = group.detail2.GroupDetailPresenter(dataManager)
            it.photoPresenter = app.photo.crop.PhotoPresenter(analyticsService)
        }, group.detail2.GroupDetailFragment.getTag())
        is app.createchannel.CreateChannelAction -> openCreateChannel(action)
        is actions.Open -> pushFragmentToBackStack(
            app.groups.members.MembersFragment.newInstance(action.groupId), app.groups.members.MembersFragment.getTagName())
        // A post's or comment's report opens the report editor; once sent, its result shows below.
        is app.report2.ReportEditorAction -> pushFragmentToBackStack(app.report2.ReportEditorFragment.newInstance(action.id, action.mode) {
            com.google.android.material.snackbar.Snackbar.make(binding.root, it, com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show()
        }, app.report2.ReportEditorFragment::class.java.name)
        is actions.MediaDocsAction -> pushFragmentToBackStack(
            app.conversation.media.MediaAndDocsFragment.newInstance(action.conversationId), app.conversation.media.MediaAndDocsFragment.TAG)
        is actions.BellClickEvent -> pushFragmentToBackStack(
            app.notifications.NotificationFragment.newInstance(), app.notifications.NotificationFragment.getLogTag())
        // A post's audience: the people the post reaches.
        is app.feed.audience.AudienceAction -> pushFragmentToBackStack(
            app.feed.audience.FeedAudienceUsersFragment.newInstance(action.eventId), app.feed.audience.FeedAudienceUsersFragment.TAG)
        // The audience row of a post's analytics opens the same list.
        is app.feed.audience.AudienceClickEvent -> pushFragmentToBackStack(
            app.feed.audience.FeedAudienceUsersFragment.newInstance(action.eventId), app.feed.audience.FeedAudienceUsersFragment.TAG)
        // A post's analytics, from its card's menu.
        is feed.analytics.FeedEventAnalyticsAction -> pushFragmentToBackStack(feed.analytics.FeedEventAnalyticsFragment
            .newInstance(action.eventId, action.shouldShowFeedCard), feed.analytics.FeedEventAnalyticsFragment.getTag())
        // Adding people and groups to a post's audience.
        is app.feed.expand.FeedExpandAction -> pushFragmentToBackStack(
            app.feed.expand.ExpandFeedAudienceFragment.newInstance(action.eventId), app.feed.expand.ExpandFeedAudienceFragment.CLASS_NAME)
        is app.feed.reactions2.OpenReactionsAction -> pushFragmentToBackStack(
            app.feed.reactions2.ReactionsPagerFragment2.newInstance(action.id), app.feed.reactions2.ReactionsPagerFragment2.TAG)
        // Who liked a comment, from a card's comments in the feed.
        is feed.likes.MessageLikeUsersAction -> pushFragmentToBackStack(
            feed.likes.FeedCommentLikeUsersFragment.newInstance(action.messageId, action.likeCount), feed.likes.FeedCommentLikeUsersFragment.TAG)
        // The feed tab's filter item opens the sender and group picker; a pick (or a profile's or group's posts)
        // opens the feed filtered by it.
        is actions.FeedFilterEvent -> pushFragmentToBackStack(filter.FilterFeedPickerFragment.create().also {
            it.searchPresenter = filter.FeedSenderPickerPresenter(dataManager)
            it.secondSearchPresenter = filter.GroupPickerPresenter(dataManager)
        }, filter.FilterFeedPickerFragment.TAG ?: "FilterFeedPickerFragment")
        is actions.FilteredFeedAction -> pushFragmentToBackStack(
            feedfilter.FilteredFeedPagerFragment.newInstance(action.filterId, action.filterName, action.allowPosting).also {
                it.feedPresenter = app.feed3.FeedPresenter(dataManager)
                it.feedHostImpl = ((application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di.AppComponent2).feedHost(this, it)
            }, feedfilter.FilteredFeedPagerFragment.tag)
        else -> Unit
    }

    // Create channel: its members page, then its naming page, which takes the members page's channel in the making.
    private fun openCreateChannel(action: app.createchannel.CreateChannelAction) {
        val members = supportFragmentManager.findFragmentByTag(app.createchannel.CreateChannelMembersFragment.getTag())
        if (action.page == app.createchannel.CreateChannelAction.PAGE_NAMING) {
            pushFragmentToBackStack(app.createchannel.CreateChannelNamingFragment.newInstance(action.groupId).also {
                it.createChannelPresenter = (members as? app.createchannel.CreateChannelMembersFragment)?.createChannelPresenter
                    ?: app.createchannel.CreateChannelPresenter(dataManager)
                it.photoPresenter = app.photo.crop.PhotoPresenter(analyticsService)
            }, app.createchannel.CreateChannelNamingFragment.getTag())
        } else {
            pushFragmentToBackStack(app.createchannel.CreateChannelMembersFragment.newInstance(action.groupId, action.groupName,
                action.groupProfilePhotoId).also {
                it.createChannelPresenter = app.createchannel.CreateChannelPresenter(dataManager)
                it.searchPresenter = app.createchannel.CreateChannelSearchPresenter(dataManager)
            }, app.createchannel.CreateChannelMembersFragment.getTag())
        }
    }

    // A story link carries only the story's id: the story is fetched as a feed event and posted again with it.
    private fun openStory(action: com.welleno.android.core.data.model.ui.story.StoryAction) {
        busSubscriptions.add(dataManager.getFeedEvent(action.storyId).firstElement()
            .map { app.feed13.FeedStoryFactory.toStory(it, dataManager.configManager) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ rxEventBus.post(action.copy(story = it)) }, { Logger.error(it, "Story not found") }))
    }

    override fun showMessage(message: Message) {
        binding.bottomNav.selectedItemId = ResourceIds.messagesTab
    }

    // A version below the minimum gets a notice that cannot be closed; below the recommended one, a closable prompt.
    override fun showUpgrade() = pushFragmentToBackStack(app.ui.notice.NoticeFragment.create(false), app.ui.notice.NoticeFragment.TAG)

    override fun showUpdatePrompt(recommendedVersion: Int) =
        pushFragmentToBackStack(app.ui.notice.NoticeFragment.create(true), app.ui.notice.NoticeFragment.TAG)

    override fun showOsUnsupported() = Logger.log.warn("OS version not supported")

    override fun showMaintenanceWindow(from: org.joda.time.DateTime, to: org.joda.time.DateTime) =
        Logger.log.warn("Maintenance from $from to $to")

    override fun onError(error: Throwable) {
        Logger.error(error, "Main screen error")
    }

    override fun onDestroy() {
        messageSubscriber.onDestroy()
        conversationView.onDestroy()
        sessionStore.unbindView()
        busSubscriptions.clear()
        super.onDestroy()
    }

    companion object {
        private val MAIN_TAB_KEY = app.navigation3.MainNavigationContract.currentTabPositionKey

        /**
         * Called on every back-stack change: the bottom navigation shows only at the root, where no
         * screen is pushed over the tabs.
         */
        @JvmStatic
        fun onBackStackChanged(fragmentManager: FragmentManager, activity: MainActivity) {
            activity.binding.bottomNav.visibility =
                if (fragmentManager.backStackEntryCount == 0) android.view.View.VISIBLE
                else android.view.View.GONE
        }
    }
}
