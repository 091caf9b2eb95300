/*
 * Builds the app's long-lived services once and wires them into the classes that ask for them.
 * Builder.b takes the context from the application context module and calls the private
 * constructor, which creates the config, API client, data manager with its Room database, message
 * repository, branding, cache, markdown renderer and upload manager in dependency order. Each
 * inject method then sets a screen's or view's fields, mixing those shared services with
 * presenters and adapters made new on that call. A few objects are built lazily in synchronized
 * getters and reused after that, and several state holders are shared, so what one screen picks or
 * types another screen reads.
 */
package app.di;

import android.content.Context;

import androidx.room.Room;

import analytics.MixpanelTracker;

import app.branding.BrandingColorizer;
import app.folder2.FolderActionHandler;
import app.folder2.FolderOpenTracker;
import app.main.di.SurveyLauncher;
import app.markdown.MarkdownRenderer;
import app.navigation2.FeedActionNavigator;
import app.ui.notice.UpdatePromptPresenter;
import app.upload.AttachmentUploadManager;
import app.video.VideoCacheHelper;
import app.intercom.AccountPreferences;
import app.intercom.NoOpIntercomHelper;
import app.main.di.MainActivityKeyModule;
import app.main.di.ShareComponents;

import cache.CacheManager;

import com.welleno.android.BlinkApplication;
import com.welleno.android.core.data.BrandingComponentsManager;
import com.welleno.android.core.data.RegistrationState;
import com.welleno.android.core.notification.ConversationNotificationManager;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.ButtonBindings;
import com.welleno.android.core.ui.ButtonInjector;
import com.welleno.android.core.ui.base.activity.BaseActivity;
import com.welleno.android.ui.loader.LoaderActivity;
import com.welleno.android.ui.loader.SessionPollingFieldInjector;
import com.welleno.android.ui.loader.SessionPollingPresenter;
import com.welleno.android.ui.login.ConfirmNumberFragment;
import com.welleno.android.ui.login.DomainLoginPresenter;
import com.welleno.android.ui.login.EmailLoginFragment;
import com.welleno.android.ui.login.HostInjector;
import com.welleno.android.ui.login.LoginCheckPresenter;
import com.welleno.android.ui.login.LoginDomainFragment;
import com.welleno.android.ui.login.LoginFieldInjector;
import com.welleno.android.ui.login.LoginFragmentFieldInjector;
import com.welleno.android.ui.login.LoginFragmentInjector;
import com.welleno.android.ui.login.LoginHostHolder;
import com.welleno.android.ui.login.LoginInjector;
import com.welleno.android.ui.login.LoginMethodsFragment;
import com.welleno.android.ui.login.LoginPagerFragment;
import com.welleno.android.ui.login.LoginPresenter;
import com.welleno.android.ui.login.PasswordScreenHost;
import com.welleno.android.ui.login.ScreenHolder;
import com.welleno.android.ui.login.ScreenInjector;
import com.welleno.android.ui.login.ScreenStateInjector;
import com.welleno.android.ui.login.LoginHostActivity;
import com.welleno.android.ui.login.DeferredLoginPresenter;
import com.welleno.android.ui.login.MagicLinkPresenter;
import com.welleno.android.ui.login.OneTimePasswordActivity;
import com.welleno.android.ui.login.OneTimePasswordActivityInjector;
import com.welleno.android.ui.login.OneTimePasswordInjector;
import com.welleno.android.ui.login.LoginHostComponent;
import com.welleno.android.ui.login.welcome.WelcomeActivity;
import com.welleno.android.ui.login.welcome.WelcomeActivityComponent;
import com.welleno.android.ui.login.welcome.WelcomeActivityInjector;
import com.welleno.android.ui.login.welcome.WelcomeCarouselActivity;
import com.welleno.android.ui.login.welcome.WelcomeCarouselActivityInjector;
import com.welleno.android.ui.login.welcome.WelcomeCarouselComponent;
import com.welleno.android.ui.main.AccountSwitcher;
import com.welleno.android.ui.main.MainActivity;
import com.welleno.android.ui.main.MainActivityFieldSetters;
import com.welleno.android.ui.main.MainActivityInjector;
import com.welleno.android.ui.main.SharedTextPresenter;
import com.welleno.android.ui.main.UnreadCountPresenter;
import com.welleno.android.core.data.ConfigManager;
import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;
import com.welleno.android.core.data.FcmTokenProvider;
import com.welleno.android.core.data.MessageRepository;
import com.welleno.android.core.data.WebDataCleaner;
import com.welleno.android.core.data.local.BlinkDatabase;
import com.welleno.android.core.data.local.DatabaseMigration;
import com.welleno.android.core.data.local.SecurityHelper;

import crypto.CryptoManager;

import imageloader.ImageLoaderModule;

import mixpanel.MixpanelApi;

import network.api.ApiClient;

import notification.avatar.CoilAvatarLoader;


/**
 * The app's component. It builds the application's objects once, on the first injection, and hands
 * them in through the injector interfaces it implements. It serves the application, activity,
 * fragment and view levels itself, so each screen's injector is one more interface here.
 */
public final class AppComponent2
        implements ApplicationInjector,
        MainActivityInjector,
        WelcomeCarouselComponent,
        WelcomeActivityComponent,
        LoginHostComponent,
        OneTimePasswordInjector,
        LoginFragmentInjector, LoginInjector, ScreenHolder, LoginHostHolder, PasswordScreenHost,
        com.welleno.android.core.ui.PrivacyButtonInjector,
        app.login.barcode.BarcodeCaptureInjector, connector.ConnectorWebViewFragmentInjector,
        com.welleno.android.ui.login.importcode.contactdetails.SecureAccountComponent,
        com.welleno.android.ui.loader.BrowsableActivityInjector, com.welleno.android.ui.login.DeferredLoginComponent,
        com.welleno.android.ui.registration.RegistrationInjector, app.hilt2.ComponentInjector, app.register.RegistrationInjector,
        CoilAvatarLoader.CoilProvider,
        ButtonInjector, com.welleno.android.core.ui.FABWithMenuInjector, com.welleno.android.core.ui.image.AvatarViewInjector,
        com.welleno.android.core.ui.image.coil.AsyncImageViewInjector,
        com.welleno.android.ui.feed.altefen.chips.ShareChipsViewInjector,
        com.welleno.android.ui.base.video.widget.VideoPlayerViewInjector,
        feed.FeedBaseInjector, feed.analytics.FeedEventAnalyticsInjector, app.feed.scheduledpostdetail.ScheduledInjector, app.feed.menu.HiltFeedEventMenuSheet.Injector,
        app.boost.Injectable, app.altefen.AlteFenComponentInjector, app.gallery.sheet.BaseBottomSheetDialogFragment.Injector, feed.comment.HiltCommentActionSheet.Injector, app.bottomsheet.BaseBottomSheetFragment.Injector,
        com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewInjector,
        com.welleno.android.ui.resetpassword.ResetPasswordInjector,
        telnevio.HubFragmentInjector, app.contacts.FragmentInjector, app.contact.detail.ContactDetailInjector, app.conversation.media.MediaAndDocsInjector, app.feed.audience.FeedUserInjectable, app.feed.remindaudience.RemindAudienceInjector, app.feed.expand.ExpandFeedAudienceInjector, media.MediaInjector, app.documents.DocumentInjector, app.registration.AddPhoneInjector, com.welleno.android.core.ui.tab.TabLayoutInjector, com.welleno.android.core.ui.tab.FeedTabLayoutInjector,
        com.welleno.android.core.ui.feed.smallcard.SmallFeedCardInjector, com.welleno.android.core.ui.PageNoticeInjector, com.welleno.android.core.ui.IconSwapInjector, inbox.ChatFragmentInjector,
        app.base.Injector, app.ui.feed.FeedInjectable, app.tone.FragmentInjector,
        com.welleno.android.ui.conversation.ConversationComponent, com.welleno.android.ui.conversation.address.AddressPickerComponent,
        com.welleno.android.ui.conversation.forward.ForwardComponent, app.feed.picker.FeedRecipientPickerInjector,
        com.welleno.android.ui.share.ShareMessageActivityInjector, com.welleno.android.ui.share.ShareFragmentInjector, app.hilt.activity.ActivityInjector,
        app.conversation.actions.ComponentInjector, belviria.EditConversationInjector, app.invite.InviteMemberInjector,
        app.conversation.members.ConversationMembersInjector, app.members.Injectable,
        conversation.restrict.ConversationRestrictInjector, conversation.settings.ConversationSettingsInjector,
        com.welleno.android.ui.conversation.reply.ReplyAreaInjector, com.welleno.android.ui.conversation.reply.mention.MentionAreaInjector,
        com.welleno.android.ui.feed.eventdetail.reply.CommentReplyAreaInjector, com.welleno.android.core.ui.feed.FeedCommentInjector,
        com.welleno.android.core.ui.feed.FeedCommentImageInjector, com.welleno.android.core.ui.feed.FeedCommentAttachmentInjector,
        app.home.FragmentInjectable, app.ui.base.FragmentInjector, app.feed9.ConversationComponent,
        com.welleno.android.ui.search.SearchFragmentInjector, com.welleno.android.ui.search.SearchAppBarLayoutInjector,
        com.welleno.android.ui.search.recent.SearchResultsViewInjector, search.ConnectedServiceSearchComponent,
        app.userstatus.UserStatusInjector, donotdisturb.DoNotDisturbInjector, timezone.TimeZoneInjector, app.groups.GroupsInjector,
        account.profile.EditProfileInjector, norriren.NorriRenInjector, app.hilt.view.ScreenInjector, app.ui.viewers.ViewerInjectable, app.groups.members.GroupMembersInjector,
        com.welleno.android.feature.bottombanner.BottomBannerInjector,
        folder.hub.HubSubfolderFragmentInjector,
        app.feed.TasksFragmentInjector, app.feed.SurveyFragmentInjector, app.wizard.WizardFragmentInjector,
        com.welleno.android.core.ui.ResultCallback,
        help.HelpInjector, account.delete.DeleteAccountInjector, app.invite2.InvitePeopleInjector, linkedaccounts.LinkedAccountsInjector,
        com.welleno.android.ui.main.OrganisationTransitionInjector,
        app.preview.PreviewFragmentInjector, lightbox.LightboxFragmentInjector, app.webview.WebScreenInjector, app.reports2.ReportFragmentInjector,
        app.folder.mark.FolderMarkDialogInjector,
        com.welleno.android.core.ui.GenericListItemViewInjector,
        com.welleno.android.core.ui.LikeViewInjector,
        com.welleno.android.core.ui.translation.TranslationViewInjector,
        app.settings.SettingsFragmentInjector, settings.SettingsInjector, app.hilt.HiltFragmentInjector,
        app.ui.notifications.NotificationSettingsInjector, com.welleno.android.core.ui.EmptyStateInjector,
        app.notifications.NotificationFragmentInjector,
        com.welleno.android.core.ui.image.BlinkImageViewInjector, com.welleno.android.core.ui.image.BlinkScaleImageViewInjector,
        app.feed3.FeedPagerFragment2Injectable, app.feed.posttype2.FeedPostTypeFragmentInjector, app.feed.posttype.FragmentInjector,
        com.welleno.android.ui.widget.cardkit.recyclerdelegates.GalleryItemInjector, app.alias.AliasSenderWidgetInjector,
        com.welleno.android.ui.feed.feedcard.widget.PostPreviewHeaderInjector,
        com.welleno.android.core.ui.avatar.AvatarCardInjector,
        com.welleno.android.core.ui.BannerInjector, com.welleno.android.ui.widget.ReadMoreTextViewInjector,
        app.network.ApiUrlInterceptor.Dependencies, app.network.MaintenanceInterceptor.Dependencies,
        app.network.AccessTokenInterceptor.Dependencies, app.network.AccessTokenAuthenticator.Dependencies,
        app.network.TlsInfoInterceptor.Dependencies, app.network.PollingInterceptor.Dependencies,
        com.welleno.android.core.notification.FcmMessagingService.a_2,
        com.welleno.android.core.notification.NotificationActionServiceInjector, jobs.ApiProvider.Dependencies,
        dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        com.welleno.android.core.ui.mediapicker.imageeditor.ImglyEditorTracker.TrackerDependencies,
        com.welleno.android.ui.base.video.capture.VideoCaptureActivityInjector,
        com.welleno.android.ui.feed.altefen.editor.RichEditTextInjector, app.altefen.link.AlteFenLinkInjector,
        com.welleno.android.ui.feed.altefen.AlteFenInjector, assist.editor.AssistEditorInjector, altefen.AlteFenViewInjector {
    // The file name Room opens in database(); a different name opens a separate, empty database
    // with no migration from the old one.
    private static final String DATABASE_NAME = "blink_database";

    // The application context from the Builder, kept for the component's whole life; the lazily
    // built objects and the per-call download controllers and image caches use it after the
    // constructor has returned.
    private final Context context;
    private final ApiClient apiClient;
    // Made here and handed to every class that takes a bus, so an event posted by one screen
    // reaches subscribers in any other.
    private final EventBus eventBus = new EventBus();
    /** The alias the user posts as, shared by the composer and the feed cards. */
    private final alias.picker.ChooseAliasState chooseAliasState = new alias.picker.ChooseAliasState();
    private final ConfigManager configManager;
    // A no-op helper, given wherever a support service, router or account preferences are wanted:
    // the data manager, the application, the main activity, the barcode screen and settings.
    private final AccountPreferences accountPreferences = new NoOpIntercomHelper();
    private final DataManager dataManager;
    private final BrandingColorizer brandingColorizer;
    private final CacheManager cacheManager;
    private final MarkdownRenderer markdownRenderer;
    private final AttachmentUploadManager attachmentUploadManager;
    // One registration state for the whole sign-in flow: welcome, login, one-time password,
    // deferred login, barcode, secure account and registration screens all receive this instance,
    // so what one step records the next can read.
    private final RegistrationState registrationState = new RegistrationState();
    // Shared by the profile editor, its pronoun and line manager pickers and the
    // NorriRenFragment's search, so a pick made in a picker is the one the editor sees.
    private final account.profile.PickerSelections pickerSelections = new account.profile.PickerSelections();
    private final MessageRepository messageRepository;
    // Not final: null until videoCacheHelper() first builds it, so read it only through that
    // method.
    private VideoCacheHelper videoCacheHelper;
    /** The reply areas' unsent drafts, by conversation. */
    private final app.composer.ReplyAreaCache replyAreaCache = new app.composer.ReplyAreaCache();

    // Each line uses only fields assigned on the lines above it. The inline field initializers
    // (bus, alias state, registration state and the rest) have already run by the time this body
    // starts, so eventBus and accountPreferences are ready to pass.
    private AppComponent2(Context context) {
        this.context = context;
        // The config manager comes first, since the API client is built from it.
        configManager = new ConfigManager(context);
        apiClient = new ApiClient(context, configManager);
        // The data manager gets its own security and crypto helpers, the database from
        // database(context), the Gson from GsonProvider, and four new relays that no other object
        // here holds.
        dataManager = new DataManager(
                context,
                apiClient,
                new SecurityHelper(context),
                database(context),
                eventBus,
                new CryptoManager(context),
                configManager,
                com.welleno.android.core.data.GsonProvider.getGson(),
                new WebDataCleaner(context),
                new MainActivityKeyModule(),
                new ShareComponents(context),
                accountPreferences,
                com.jakewharton.rxrelay2.PublishRelay.create(),
                com.jakewharton.rxrelay2.PublishRelay.create(),
                com.jakewharton.rxrelay2.PublishRelay.create(),
                com.jakewharton.rxrelay2.PublishRelay.create(),
                new FcmTokenProvider(),
                new MixpanelTracker(new MixpanelApi(context), configManager, context));
        // The repository and colorizer take the data manager, so they follow it.
        messageRepository = new MessageRepository(context, dataManager);
        brandingColorizer = new BrandingColorizer(context, dataManager);
        cacheManager = new CacheManager(context);
        // The renderer takes the colorizer and the bus, both set by now.
        markdownRenderer = new MarkdownRenderer(brandingColorizer, eventBus);
        // Used only here, to make the image loader the upload manager needs from the cache
        // manager; the module itself isn't kept.
        ImageLoaderModule imageLoaderModule = new ImageLoaderModule();
        // Built last, since it needs the API client, data manager, repository, config manager and
        // that image loader.
        attachmentUploadManager = new AttachmentUploadManager(apiClient, dataManager, messageRepository,
                configManager, imageLoaderModule.provideImageLoader(context, cacheManager), context);
    }

    // Opens blink_database through Room with a migration for each version step from 1 to 120: the
    // array for 1 to 77, then one object per step, some from the object's getters and some from
    // static fields. Room chains the steps from the installed version, so a device at 85 runs the
    // 35 steps from 85 to 86 through 119 to 120. A gap in the chain makes Room fail when the
    // database is first opened, since no destructive fallback is set.
    private static BlinkDatabase database(Context context) {
        // The Kotlin object's instance, for the migrations it exposes through getters rather than
        // as static fields.
        DatabaseMigration m = DatabaseMigration.INSTANCE;
        return Room.databaseBuilder(context, BlinkDatabase.class, DATABASE_NAME)
                .addMigrations(DatabaseMigration.MIGRATIONS_1_77)
                .addMigrations(m.getMIGRATION_77_78(), m.getMIGRATION_78_79(), m.getMIGRATION_79_80(),
                        m.getMIGRATION_80_81(), m.getMIGRATION_81_82(), m.getMIGRATION_82_83(),
                        m.getMIGRATION_83_84(), m.getMIGRATION_84_85(), m.getMIGRATION_85_86(),
                        m.getMIGRATION_86_87(), m.getMIGRATION_87_88(), m.getMIGRATION_88_89(),
                        DatabaseMigration.MIGRATION_89_90, DatabaseMigration.MIGRATION_90_91,
                        DatabaseMigration.MIGRATION_91_92, DatabaseMigration.MIGRATION_92_93,
                        DatabaseMigration.MIGRATION_93_94, DatabaseMigration.MIGRATION_94_95,
                        DatabaseMigration.MIGRATION_95_96, DatabaseMigration.MIGRATION_96_97,
                        DatabaseMigration.MIGRATION_97_98, DatabaseMigration.MIGRATION_98_99,
                        DatabaseMigration.MIGRATION_99_100, DatabaseMigration.MIGRATION_100_101,
                        DatabaseMigration.MIGRATION_101_102, DatabaseMigration.MIGRATION_102_103,
                        DatabaseMigration.MIGRATION_103_104, DatabaseMigration.MIGRATION_104_105,
                        DatabaseMigration.MIGRATION_105_106, DatabaseMigration.MIGRATION_106_107,
                        DatabaseMigration.MIGRATION_107_108, DatabaseMigration.MIGRATION_108_109,
                        DatabaseMigration.MIGRATION_109_110, DatabaseMigration.MIGRATION_110_111,
                        m.getMIGRATION_111_112(), m.getMIGRATION_112_113(),
                        m.getMIGRATION_113_114(), m.getMIGRATION_114_115(),
                        m.getMIGRATION_115_116(), m.getMIGRATION_116_117(),
                        m.getMIGRATION_117_118(), DatabaseMigration.MIGRATION_118_119,
                        DatabaseMigration.MIGRATION_119_120)
                .build();
    }

    /** The push service's and the notification actions' notification manager, built once. */
    private ConversationNotificationManager notificationManager;

    // Synchronized, so two first calls at once still build a single manager; the push service and
    // the notification action service then share it.
    private synchronized ConversationNotificationManager notificationManager() {
        if (notificationManager == null) {
            notificationManager = new ConversationNotificationManager(context, brandingColorizer, dataManager,
                    new ShareComponents(context), new MainActivityKeyModule(), configManager);
        }
        return notificationManager;
    }

    // Sets the push service's members directly: the shared data manager and the one notification
    // manager from notificationManager().
    @Override
    public void inject(com.welleno.android.core.notification.FcmMessagingService service) {
        service.dataManager = dataManager;
        service.notificationManager = notificationManager();
    }

    @Override
    public void inject(com.welleno.android.core.notification.NotificationActionService service) {
        // The action service's three members go in through static setters: data manager, message
        // repository and the shared notification manager.
        com.welleno.android.core.notification.NotificationActionServiceFields.injectDataManager(service, dataManager);
        com.welleno.android.core.notification.NotificationActionServiceFields.injectMessagingService(service, messageRepository);
        com.welleno.android.core.notification.NotificationActionServiceFields.injectNotificationService(service, notificationManager());
    }

    // Starts the build: a() returns a Builder, whose a(module) and then b() give the component.
    public static Builder a() {
        return new Builder();
    }

    // The application's members go in through the static injectC to injectH helpers: data manager,
    // colorizer, account preferences, bus and cache manager, all shared instances.
    @Override
    public void inject(BlinkApplication application) {
        FolderPresenter.injectC(application, dataManager);
        FolderPresenter.injectD(application, brandingColorizer);
        FolderPresenter.injectE(application, accountPreferences);
        FolderPresenter.injectF(application, eventBus);
        FolderPresenter.injectH(application, cacheManager);
    }

    // The cache manager is what the Coil provider receives as its image loader.
    @Override
    public CacheManager getImageLoader() {
        return cacheManager;
    }

    // The main activity takes the loader activity's members first, which themselves start with the
    // base activity's, then its own through the static setters.
    @Override
    public void inject(MainActivity activity) {
        injectLoaderActivity(activity);
        // A new account switcher per injection serves as the navigator.
        MainActivityFieldSetters.setNavigator(activity, new AccountSwitcher());
        MainActivityFieldSetters.setMessageRepository(activity, new BrandingComponentsManager(
                context, new ShareComponents(context), new MainActivityKeyModule()));
        MainActivityFieldSetters.setUserRepository(activity, configManager);
        MainActivityFieldSetters.setRouter(activity, accountPreferences);
        // A new folder action handler per injection is set as the analytics tracker.
        MainActivityFieldSetters.setAnalyticsTracker(activity, folderActionHandler());
        MainActivityFieldSetters.setSessionStore(activity, new UpdatePromptPresenter(context, dataManager));
        // Builds a new notification manager on each injection, separate from the one
        // notificationManager() keeps for the push and action services.
        MainActivityFieldSetters.setNotificationManager(activity, new ConversationNotificationManager(
                context, brandingColorizer, dataManager, new ShareComponents(context),
                new MainActivityKeyModule(), configManager));
        MainActivityFieldSetters.setMessageSubscriber(activity, new SharedTextPresenter(messageRepository));
        MainActivityFieldSetters.setFeatureFlags(activity, new SurveyLauncher());
        MainActivityFieldSetters.setConversationView(activity, new UnreadCountPresenter());
        // The shared helper from videoCacheHelper(), so the main activity and both stories pagers
        // use one instance.
        MainActivityFieldSetters.setPreferences(activity, videoCacheHelper());
    }

    // Base activity members, then the shared registration state.
    @Override
    public void injectActivity(WelcomeCarouselActivity activity) {
        injectBaseActivity(activity);
        WelcomeCarouselActivityInjector.injectUserRepository(activity, registrationState);
    }

    @Override
    public void injectActivity(WelcomeActivity activity) {
        injectBaseActivity(activity);
        WelcomeActivityInjector.injectUserRepository(activity, registrationState);
    }

    // The login host has only the base activity's members.
    @Override
    public void injectActivity(LoginHostActivity activity) {
        injectBaseActivity(activity);
    }

    // Each presenter here is new per fragment; only the data manager, config manager and
    // registration state are shared with other screens.
    @Override
    public void injectFragment(LoginMethodsFragment fragment) {
        LoginFragmentFieldInjector.setAuthDescriptionPresenter(fragment, new carousel.CarouselPresenter(dataManager));
        LoginFragmentFieldInjector.setDataManager(fragment, dataManager);
        LoginFragmentFieldInjector.setForgotPasswordPresenter(fragment,
                new app.password.ForgotPasswordPresenter(dataManager));
        LoginFragmentFieldInjector.setGoogleAuthPresenter(fragment, new aa.GoogleSignInHelper(dataManager, configManager));
        // loginCheckPresenter() builds a new one on every call, so this screen's login-check
        // presenter isn't the email or confirm-number screen's.
        LoginFragmentFieldInjector.setLoginMethodsPresenter(fragment, loginCheckPresenter());
        LoginFragmentFieldInjector.setLoginPresenter(fragment, new LoginPresenter(dataManager, registrationState));
        LoginFragmentFieldInjector.setNavigationContracts(fragment, new MainActivityKeyModule());
        LoginFragmentFieldInjector.setRegistrationManager(fragment, registrationState);
    }

    // The email screen: data manager, its own login-check presenter, navigation contracts and the
    // shared registration state.
    @Override
    public void injectLogin(EmailLoginFragment fragment) {
        LoginFieldInjector.setLoginSource(fragment, dataManager);
        LoginFieldInjector.setLoginRepository(fragment, loginCheckPresenter());
        LoginFieldInjector.setLoginPresenter(fragment, new MainActivityKeyModule());
        LoginFieldInjector.setLoginTracker(fragment, registrationState);
    }

    @Override
    public void attachScreen(LoginPagerFragment fragment) {
        ScreenInjector.injectPreferences(fragment, dataManager);
    }

    // The domain screen: data manager and a new domain login presenter.
    @Override
    public void attachHost(LoginDomainFragment fragment) {
        HostInjector.injectPreferences(fragment, dataManager);
        HostInjector.injectAuthService(fragment, new DomainLoginPresenter(dataManager));
    }

    // The confirm-number screen: preferences, a new login-check presenter as its auth service,
    // navigation contracts and the shared registration state.
    @Override
    public void attachScreen(ConfirmNumberFragment fragment) {
        ScreenStateInjector.injectPreferences(fragment, dataManager);
        ScreenStateInjector.injectAuthService(fragment, loginCheckPresenter());
        ScreenStateInjector.injectNavigator(fragment, new MainActivityKeyModule());
        ScreenStateInjector.injectUserRepository(fragment, registrationState);
    }

    // Secure account: base members, a new import-details presenter and the shared registration
    // state.
    @Override
    public void injectActivity(com.welleno.android.ui.login.importcode.contactdetails.SecureAccountActivity activity) {
        injectBaseActivity(activity);
        com.welleno.android.ui.login.importcode.contactdetails.SecureAccountActivityInjector.injectViewModelFactory(activity,
                new com.welleno.android.ui.login.importcode.contactdetails.ImportContactDetailsPresenter(dataManager));
        com.welleno.android.ui.login.importcode.contactdetails.SecureAccountActivityInjector.injectUserRepository(activity,
                registrationState);
    }

    @Override
    public void injectBarcodeCapture(app.login.barcode.BarcodeCaptureFragment fragment) {
        // Fields set directly; the import presenter is built on the registration state the other
        // sign-in screens hold.
        fragment.importCodePresenter = new app.login.importcode.ImportCodePresenter(dataManager, registrationState);
        fragment.registrationManager = registrationState;
        fragment.customerSupportService = accountPreferences;
        fragment.dataManager = dataManager;
    }

    /** A provider's web sign-in page; its page's client actions are not used while signing in. */
    @Override
    public void injectConnectorWebViewFragment(aa.ConnectorWebViewFragment fragment) {
        // Only two members: the config manager and a new web-view presenter.
        fragment.configManager = configManager;
        fragment.webViewPresenter = new app.webview.WebViewPresenter(dataManager, configManager);
    }

    /** Built once: its video cache locks its folder, so a second instance on it would throw. */
    private synchronized VideoCacheHelper videoCacheHelper() {
        // The check runs inside the synchronized method, so concurrent first callers can't each
        // build a helper.
        if (videoCacheHelper == null) {
            videoCacheHelper = new VideoCacheHelper(dataManager);
        }
        return videoCacheHelper;
    }

    /** The privacy links button has no injected members. */
    @Override
    public void injectPrivacyButton(com.welleno.android.core.ui.PrivacyButton button) {
    }

    /** The login-check presenter each sign-in screen gets its own of. */
    private LoginCheckPresenter loginCheckPresenter() {
        return new LoginCheckPresenter(dataManager, com.welleno.android.core.data.GsonProvider.getGson());
    }

    /** The activity that receives app links, with its debug menu presenter. */
    @Override
    public void injectActivity(com.welleno.android.ui.loader.BrowsableActivity activity) {
        // Base members first, then a new debug presenter as the activity delegate.
        injectBaseActivity(activity);
        com.welleno.android.ui.loader.BrowsableActivityFieldInjector.setActivityDelegate(activity,
                new com.welleno.android.ui.login.DebugPresenterImpl(dataManager));
    }

    // Deferred login: a new login presenter, deferred-login presenter and import presenter, all
    // built on the one registration state the activity also receives.
    @Override
    public void injectActivity(com.welleno.android.ui.login.DeferredLoginActivity activity) {
        injectBaseActivity(activity);
        com.welleno.android.ui.login.DeferredLoginActivityInjector.injectRouter(activity, new LoginPresenter(dataManager, registrationState));
        com.welleno.android.ui.login.DeferredLoginActivityInjector.injectSessionStore(activity, new DeferredLoginPresenter(registrationState));
        com.welleno.android.ui.login.DeferredLoginActivityInjector.injectViewModelFactory(activity,
                new app.login.importcode.ImportCodePresenter(dataManager, registrationState));
        com.welleno.android.ui.login.DeferredLoginActivityInjector.injectUserRepository(activity, registrationState);
    }

    /** The video camera has only the base activity's members. */
    @Override
    public void injectVideoCaptureActivity(com.welleno.android.ui.base.video.capture.VideoCaptureActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectActivity(OneTimePasswordActivity activity) {
        injectBaseActivity(activity);
        OneTimePasswordActivityInjector.injectRouter(activity, new LoginPresenter(dataManager, registrationState));
        // A new login-check presenter per activity, as with the sign-in fragments.
        OneTimePasswordActivityInjector.injectFeatureFlags(activity, loginCheckPresenter());
        OneTimePasswordActivityInjector.injectTracker(activity, new MagicLinkPresenter(dataManager));
        OneTimePasswordActivityInjector.injectUserRepository(activity, registrationState);
        OneTimePasswordActivityInjector.injectSessionStore(activity, new DeferredLoginPresenter(registrationState));
    }

    // Registration activity: base members, then the shared registration state through its setter.
    @Override
    public void inject(com.welleno.android.ui.registration.RegistrationActivity activity) {
        injectBaseActivity(activity);
        com.welleno.android.ui.registration.RegistrationActivityFieldSetters.setState(activity, registrationState);
    }

    @Override
    public void injectFragment(app.register.RegisterAccountFragment fragment) {
        com.welleno.android.ui.registration.RegistrationStateSetters.setRegistrationState(fragment, registrationState);
        // The factory makes the register presenter from the data manager and the shared
        // registration state, the same state the fragment receives on the line above.
        app.register.RegistrationFieldInjector.setPresenter(fragment,
                app.register.RegisterPresenterFactory.create(dataManager, registrationState));
        app.register.RegistrationFieldInjector.setNavigator(fragment, new aa.GoogleSignInHelper(dataManager, configManager));
        app.register.RegistrationFieldInjector.setLoginHelper(fragment, new LoginPresenter(dataManager, registrationState));
        app.register.RegistrationFieldInjector.setTracker(fragment, new MainActivityKeyModule());
    }

    /** The waiting-list screen takes what it uses from its activity. */
    @Override
    public void inject(app.hilt2.WaitingListFragment fragment) {
    }

    /** The network interceptors' entry points. */
    @Override
    public ConfigManager getConfigManager() {
        return configManager;
    }

    // Both this and dataManager() return the same instance; they meet two interfaces that name the
    // getter differently.
    @Override
    public DataManager getDataManager() {
        return dataManager;
    }

    @Override
    public DataManager dataManager() {
        return dataManager;
    }

    @Override
    public EventBus getRxEventBus() {
        return eventBus;
    }

    // The same GsonProvider source every other member here uses.
    @Override
    public com.google.gson.Gson getGson() {
        return com.welleno.android.core.data.GsonProvider.getGson();
    }

    // Sets the Coil image view's members first through the overload below, then the presenter. The
    // cast makes the call pick inject(CoilImageView); with the argument typed as
    // BlinkImageViewImpl it would pick this same method and recurse until the stack overflows.
    @Override
    public void inject(com.welleno.android.core.ui.image.BlinkImageViewImpl view) {
        inject((com.welleno.android.core.ui.image.coil.CoilImageView) view);
        com.welleno.android.core.ui.image.BlinkImageViewImplFieldSetter.injectPresenter(view, brandingColorizer);
    }

    // The scale image view's two fields are set directly, without going through
    // inject(CoilImageView).
    @Override
    public void inject(com.welleno.android.core.ui.image.BlinkScaleImageViewImpl view) {
        view.coilSingleton = cacheManager;
        view.configManager = configManager;
    }

    /** The banner's navigators join when the sheets they open are in the build. */
    @Override
    public void injectBottomBanner(com.welleno.android.feature.bottombanner.BottomBanner banner) {
        // Colorizer, config and data manager go in first, then a new folder action handler as the
        // details navigator and new presenters for links and metrics.
        com.welleno.android.feature.bottombanner.BottomBannerFieldInjector.injectHandler(banner, brandingColorizer);
        com.welleno.android.feature.bottombanner.BottomBannerFieldInjector.injectUserSession(banner, configManager);
        com.welleno.android.feature.bottombanner.BottomBannerFieldInjector.injectSettings(banner, dataManager);
        com.welleno.android.feature.bottombanner.BottomBannerFieldInjector.injectDetailsNavigator(banner, folderActionHandler());
        com.welleno.android.feature.bottombanner.BottomBannerFieldInjector.injectLinkHandler(banner, new SurveyLauncher());
        com.welleno.android.feature.bottombanner.BottomBannerFieldInjector.injectMetrics(banner,
                new com.welleno.android.feature.bottombanner.BottomBannerPresenter(dataManager));
        com.welleno.android.feature.bottombanner.BottomBannerFieldInjector.injectAccountStore(banner, eventBus);
        // bottomSheetNavigator() returns a new router each call, so this click handler and the
        // survey launcher below hold different routers on the same bus.
        com.welleno.android.feature.bottombanner.BottomBannerFieldInjector.injectBannerClickHandler(banner, bottomSheetNavigator());
        // The home navigator is also new per injection, on the shared bus.
        com.welleno.android.feature.bottombanner.BottomBannerFieldInjector.injectBannerView(banner, new app.navigation2.HomeActionNavigator(eventBus));
        com.welleno.android.feature.bottombanner.BottomBannerFieldInjector.injectBannerListener(banner,
                new feed.survey.SurveyLauncher(dataManager, bottomSheetNavigator(), new SurveyLauncher()));
    }

    // A new router per call; the routers made here share only the event bus.
    private app.navigation2.NavigationActionRouter bottomSheetNavigator() {
        return new app.navigation2.NavigationActionRouter(eventBus);
    }

    /** Opens the links a screen's rows hold (posts, folders, surveys, chats) from that screen's activity. */
    private app.deeplink.DeepLinkHandler deepLinkHandler(android.content.Context context) {
        // A new handler per call, built on the shared bus, repository and data manager, with its
        // own folder tracker and survey launcher.
        app.deeplink.DeepLinkHandler handler = new app.deeplink.DeepLinkHandler(eventBus, messageRepository, dataManager,
                new FolderOpenTracker(dataManager), new feed.survey.SurveyLauncher(dataManager, bottomSheetNavigator(),
                new SurveyLauncher()));
        // The context goes in after construction; callers pass the screen's activity from
        // requireActivity(), which throws when the fragment isn't attached, or a view's context.
        handler.setContext(context);
        return handler;
    }

    // The tasks screen's adapter wraps a new survey presenter, and its folder clicks go to a new
    // folder action handler.
    @Override
    public void injectTasksFragment(app.feed.TasksFragment fragment) {
        fragment.tasksAdapter = new app.feed.HomeFeedPresenter(new app.survey.ui.SurveyPresenter(dataManager));
        fragment.presenter = new app.feed.FeedPresenter(dataManager);
        fragment.dataManager = dataManager;
        fragment.folderClickDelegate = folderActionHandler();
        fragment.navigationHostResolver = new SurveyLauncher();
    }

    // Survey screen: a new presenter, the shared data manager and a new bottom-sheet router.
    @Override
    public void injectSurveyFragment(app.feed.SurveyFragment fragment) {
        fragment.surveyPresenter = new app.feed.SurveyPresenter(dataManager);
        fragment.dataManager = dataManager;
        fragment.tasksBottomSheetNavigator = bottomSheetNavigator();
    }

    /** The explainer page (a survey's completed or closed page) takes nothing from the component. */
    @Override
    public void onResult(com.welleno.android.core.ui.IlloExplainerFragment fragment) {
    }

    @Override
    public void injectWizardFragment(app.wizard.WizardFragment fragment) {
        fragment.dataManager = dataManager;
    }

    // Each preview gets a new download presenter over a new download controller; the lightbox,
    // documents and conversation screens repeat this construction, so none of them shares a
    // controller.
    @Override
    public void injectPreviewFragment(app.preview.PreviewFragment fragment) {
        fragment.downloadPresenter = new app.download.DownloadPresenter(
                new app.download2.DownloadController2(context, dataManager, configManager, eventBus),
                eventBus, configManager, dataManager, cacheManager);
    }

    @Override
    public void injectLightboxFragment(lightbox.LightboxFragment fragment) {
        fragment.downloadPresenter = new app.download.DownloadPresenter(
                new app.download2.DownloadController2(context, dataManager, configManager, eventBus),
                eventBus, configManager, dataManager, cacheManager);
        // The highlight presenter reads through the shared data manager and message repository.
        fragment.lightboxPresenter = new app.highlight.HighlightPresenter(dataManager, messageRepository);
        fragment.gson = com.welleno.android.core.data.GsonProvider.getGson();
    }

    // Report detail: a new controller and presenter, a new folder action handler and a new survey
    // launcher.
    @Override
    public void injectReportFragment(app.reports2.ReportFragment fragment) {
        fragment.setAdapter(new app.reports2.ReportDetailController());
        fragment.setPresenter(new app.reports2.ReportDetailPresenter(dataManager));
        fragment.setFolderActionHandler(folderActionHandler());
        fragment.setNavigationHostResolver(new SurveyLauncher());
    }

    // Mark-read dialog: a new presenter, the shared data manager and bus.
    @Override
    public void injectFolderMarkDialog(app.folder.mark.FolderMarkDialog dialog) {
        dialog.folderMarkReadPresenter = new app.folder.mark.FolderMarkReadPresenter(dataManager);
        dialog.dataManager = dataManager;
        dialog.rxEventBus = eventBus;
    }

    // Every web screen gets the config manager. The two type checks below are independent, so a
    // folder web view that is also a BaseWebViewFragment gets both the presenter and the folder
    // members.
    @Override
    public void injectWebScreen(app.webview.BaseScreenFragment fragment) {
        fragment.configManager = configManager;
        if (fragment instanceof app.webview.BaseWebViewFragment) {
            ((app.webview.BaseWebViewFragment) fragment).webViewPresenter =
                    new app.webview.WebViewPresenter(dataManager, configManager);
        }
        if (fragment instanceof app.webview.FolderWebViewFragment) {
            app.webview.FolderWebViewFragment web = (app.webview.FolderWebViewFragment) fragment;
            // The handler is bound to the fragment's activity, so this injection must run while
            // the fragment is attached.
            web.clientActionService = deepLinkHandler(fragment.requireActivity());
            web.folderPresenter = new app.folder.FolderPresenter(dataManager);
            web.dataManager = dataManager;
        }
    }

    @Override
    public void injectTabLayout(com.welleno.android.core.ui.tab.TabLayout tabLayout) {
        com.welleno.android.core.ui.tab.TabLayoutFieldInjector.injectDependency(tabLayout, brandingColorizer);
    }

    // Small feed card: colorizer, config manager, data manager and bus, through the static
    // setters.
    @Override
    public void inject(com.welleno.android.core.ui.feed.smallcard.SmallFeedCard card) {
        com.welleno.android.core.ui.feed.smallcard.SmallFeedCardFieldSetter.injectPresenter(card, brandingColorizer);
        com.welleno.android.core.ui.feed.smallcard.SmallFeedCardFieldSetter.injectSettings(card, configManager);
        com.welleno.android.core.ui.feed.smallcard.SmallFeedCardFieldSetter.injectImageLoader(card, dataManager);
        com.welleno.android.core.ui.feed.smallcard.SmallFeedCardFieldSetter.injectStorage(card, eventBus);
    }

    @Override
    public void injectIconSwap(com.welleno.android.core.ui.IconSwap iconSwap) {
        com.welleno.android.core.ui.IconSwapBindings.setIconSwapCallback(iconSwap, brandingColorizer);
    }

    @Override
    public void injectPageNotice(com.welleno.android.core.ui.PageNotice pageNotice) {
        com.welleno.android.core.ui.PageNoticeBindings.setPageNoticeCallback(pageNotice, brandingColorizer);
    }

    @Override
    public void injectFeedTabLayout(com.welleno.android.core.ui.tab.FeedTabLayout feedTabLayout) {
        com.welleno.android.core.ui.tab.FeedTabLayoutFieldInjector.injectDependency(feedTabLayout, brandingColorizer);
    }

    @Override
    public void inject(app.contact.detail.ContactDetailFragment fragment) {
        fragment.contactPresenter = new app.contact.detail.DirectReportsPresenter(dataManager);
        fragment.configManager = configManager;
    }

    // Status screen: a new status presenter and a new account presenter, both on the shared data
    // manager.
    @Override
    public void inject(app.userstatus.UserStatusFragment fragment) {
        fragment.presenter = new app.userstatus.UserStatusPresenter(dataManager);
        fragment.accountPresenter = new app.ui.presenter.AccountPresenter(dataManager);
    }

    // Groups list: a new presenter and adapter per fragment.
    @Override
    public void inject(app.groups.GroupsFragment fragment) {
        fragment.presenter = new app.groups.GroupsPresenter(dataManager);
        fragment.groupsAdapter = new app.groups.GroupsAdapter();
    }

    // Do not disturb: new presenters for reading and for saving the setting; the snooze dialog and
    // time zone screen build their own save presenters.
    @Override
    public void inject(donotdisturb.DoNotDisturbFragment fragment) {
        fragment.doNotDisturbPresenter = new donotdisturb.DoNotDisturbPresenter(dataManager);
        fragment.saveDndPresenter = new savednd.SaveDndPresenter(dataManager);
    }

    // Group members: a presenter and a view-model-named adapter, both new.
    @Override
    public void inject(app.groups.members.MembersFragment fragment) {
        fragment.presenter = new app.groups.members.GroupMembersPresenter(dataManager);
        fragment.membersAdapter = new app.groups.members.GroupMembersViewModel(dataManager);
    }

    @Override
    public void inject(norriren.NorriRenFragment fragment) {
        fragment.searchPresenter = new norriren.CompanySearchPresenter(dataManager);
        // The shared picker selections, so the company chosen here reaches the profile editor.
        fragment.chooserState = pickerSelections;
    }

    /** The edit-profile pronoun row's picker. */
    @Override
    public void inject(app.hilt.view.ChoosePronounFragment fragment) {
        // Pronoun picker: a new presenter and the shared picker selections.
        app.hilt.view.FieldInjectors.injectStore(fragment, new app.hilt.view.PronounPickerPresenter(dataManager));
        app.hilt.view.FieldInjectors.injectHelper(fragment, pickerSelections);
    }

    /** The edit-profile line manager row's picker. */
    @Override
    public void inject(app.ui.viewers.ChooseManagerFragment fragment) {
        // Line manager picker: a new search presenter and the shared picker selections.
        app.ui.viewers.ViewerFieldInjector.injectSearchPresenter(fragment, new app.ui.viewers.PickerSearchPresenter(dataManager));
        app.ui.viewers.ViewerFieldInjector.injectChooserState(fragment, pickerSelections);
    }

    @Override
    public void inject(account.profile.EditProfileFragment fragment) {
        fragment.dataManager = dataManager;
        fragment.editProfilePresenter = new account.profile.ProfileEditPresenter(dataManager);
        // The profile editor reads the same selections the pickers write.
        fragment.chooserState = pickerSelections;
    }

    /** A post's audience: the people it reaches, as the server lists them. */
    @Override
    public void inject(app.feed.audience.FeedAudienceUsersFragment fragment) {
        // A new audience presenter and user view model per fragment.
        app.feed.audience.FeedUserFieldSetters.setFeedField(fragment, new app.feed.audience.FeedAudiencePresenter(dataManager));
        app.feed.audience.FeedUserFieldSetters.setUserListField(fragment, new app.feed.audience.FeedUserViewModel());
    }

    /** Adding people and groups to a post's audience. */
    @Override
    public void inject(app.feed.expand.ExpandFeedAudienceFragment fragment) {
        // Expanding the audience: its own presenter and a new recipient search presenter.
        fragment.dataManager = dataManager;
        fragment.presenter = new app.feed.expand.ExpandFeedAudiencePresenter(dataManager);
        fragment.searchPresenter = new app.feed.picker.FeedRecipientSearchPresenter(dataManager);
    }

    /** A post's analytics: its figures from the server, below its card. */
    @Override
    public void inject(feed.analytics.FeedEventAnalyticsFragment fragment) {
        // The handler goes into the field first and the adapter below reads that field back, so
        // these lines must stay in this order; the fragment and its adapter then share one
        // handler.
        fragment.analyticsTracker = deepLinkHandler(fragment.requireActivity());
        fragment.presenter = new feed.analytics.FeedEventAnalyticsPresenter(dataManager);
        fragment.adapter = new app.feed4.FeedAdapter(eventBus, fragment.analyticsTracker, markdownRenderer,
                brandingColorizer, dataManager);
    }

    /** A scheduled post's detail: its card, when it is sent, and what can be done with it. */
    @Override
    public void inject(app.feed.scheduledpostdetail.SchedulePostDetailFragment fragment) {
        // One handler, bound to the activity, for both the fragment and its adapter.
        app.deeplink.DeepLinkHandler clientActionService = deepLinkHandler(fragment.requireActivity());
        app.feed.scheduledpostdetail.ScheduledFieldInjector.injectClientActionService(fragment, clientActionService);
        app.feed.scheduledpostdetail.ScheduledFieldInjector.injectPresenter(fragment,
                new app.feed.scheduledpostdetail.ScheduledPostDetailPresenter2(dataManager));
        app.feed.scheduledpostdetail.ScheduledFieldInjector.injectAdapter(fragment,
                new app.feed.scheduledpostdetail.ScheduledPostDetailAdapter(eventBus, clientActionService, markdownRenderer,
                        brandingColorizer, dataManager));
    }

    /** Reminding a post's audience. */
    @Override
    public void inject(app.feed.remindaudience.RemindFeedEventAudienceFragment fragment) {
        fragment.dataManager = dataManager;
        fragment.presenter = new app.feed.remindaudience.RemindAudiencePresenter(dataManager);
    }

    /** A conversation's media and documents: the screen with its two pages. */
    @Override
    public void inject(app.conversation.media.MediaAndDocsFragment fragment) {
        // Only a new conversation presenter is set here.
        fragment.conversationPresenter = new com.welleno.android.ui.base.conversation.ConversationPresenter(dataManager);
    }

    @Override
    public void inject(media.MediaFragment fragment) {
        fragment.mediaPresenter = new media.MediaPresenter(dataManager);
        // The media adapter takes the config manager alone.
        fragment.mediaAdapter = new media.MediaAdapter(configManager);
    }

    @Override
    public void inject(app.documents.DocumentFragment fragment) {
        fragment.documentsPresenter = new app.documents.AttachmentsPresenter(dataManager);
        fragment.documentAdapter = new app.documents.AttachmentsAdapter();
        // Documents get their own download presenter and controller, like the preview and
        // lightbox.
        fragment.downloadPresenter = new app.download.DownloadPresenter(
                new app.download2.DownloadController2(context, dataManager, configManager, eventBus),
                eventBus, configManager, dataManager, cacheManager);
    }

    @Override
    public void inject(timezone.TimeZoneFragment fragment) {
        fragment.timeZonePresenter = new timezone.TimeZonePresenter();
        // Time zone: a new save presenter, separate from the do-not-disturb screen's.
        fragment.saveDndPresenter = new savednd.SaveDndPresenter(dataManager);
        fragment.timeZoneAdapter = new timezone.TimeZoneAdapter();
    }

    @Override
    public void inject(app.registration.AddPhoneFragment fragment) {
        fragment.presenter = new app.registration.AddPhonePresenter(dataManager);
    }

    // Contacts: a directory presenter and list adapter, plus a separate presenter and adapter for
    // the key contacts carousel.
    @Override
    public void inject(contacts.ContactsFragment fragment) {
        fragment.presenter = new app.contacts.DirectoryPresenter(dataManager);
        fragment.adapter = new contacts.directory.UserListAdapter(dataManager);
        fragment.carouselAdapter = new app.carousel.KeyContactsAdapter();
        fragment.carouselPresenter = new app.carousel.UserCarouselPresenter(dataManager);
    }

    // Dispatches on the fragment's runtime type. The search check stands alone, so a search page
    // is also tested against the chain below; in the else-if chain only the first matching branch
    // runs, so a type that extends another listed type has to come before it. Fragments matching
    // nothing get no members here.
    @Override
    public void injectFragment(app.ui.base.BaseFragment fragment) {
        // Search pages are handled first and apart from the chain.
        if (fragment instanceof app.search4.BaseSearchFragment) {
            injectSearchPage((app.search4.BaseSearchFragment) fragment);
        }
        // The app.stories2 pager is tested before the stories.pager one; if one type extended the
        // other, only this first test would match it.
        if (fragment instanceof app.stories2.StoriesPagerFragment) {
            app.stories2.StoriesPagerFragment pager = (app.stories2.StoriesPagerFragment) fragment;
            pager.setStoriesPagerPresenter(new app.stories2.StoriesPresenter(dataManager, configManager));
            pager.setStoriesMenuActionPresenter(new app.stories2.StoriesMenuActionPresenter(dataManager));
            // Both stories pagers take the one helper from videoCacheHelper(), as the main
            // activity does.
            pager.videoHelper = videoCacheHelper();
        } else if (fragment instanceof stories.pager.StoriesPagerFragment) {
            stories.pager.StoriesPagerFragment pager = (stories.pager.StoriesPagerFragment) fragment;
            pager.setStoriesPagerPresenter(new app.stories2.StoriesPresenter(dataManager, configManager));
            pager.storyPresenter = new stories.pager.StoryPresenter(dataManager, configManager);
            pager.setStoriesMenuActionPresenter(new app.stories2.StoriesMenuActionPresenter(dataManager));
            pager.videoHelper = videoCacheHelper();
        } else if (fragment instanceof app.auth.BiometricProtectDeviceFragment) {
            ((app.auth.BiometricProtectDeviceFragment) fragment).setDataManager(dataManager);
            ((app.auth.BiometricProtectDeviceFragment) fragment).setRxEventBus(eventBus);
        } else if (fragment instanceof app.reports.ReportsFragment) {
            ((app.reports.ReportsFragment) fragment).setAdapter(new app.reports.ReportItemsBuilder());
            ((app.reports.ReportsFragment) fragment).setPresenter(new app.reports.ReportsPresenter(dataManager));
        } else if (fragment instanceof app.report.ReportContactFragment) {
            ((app.report.ReportContactFragment) fragment).presenter = new app.report.ReportContactPresenter(dataManager);
            ((app.report.ReportContactFragment) fragment).adapter = new contacts.directory.UserListAdapter(dataManager);
        } else if (fragment instanceof app.report2.ReportEditorFragment) {
            ((app.report2.ReportEditorFragment) fragment).presenter =
                new app.report2.ReportEditorPresenter(dataManager, eventBus, brandingColorizer);
            ((app.report2.ReportEditorFragment) fragment).adapter = new app.report2.ReportEditorController();
        } else if (fragment instanceof app.stories.expired.ExpiredStoriesFragment) {
            ((app.stories.expired.ExpiredStoriesFragment) fragment).presenter =
                new app.stories.expired.ExpiredStoriesPresenter(dataManager, configManager);
        } else if (fragment instanceof app.accountswitch.AccountSwitchFragment) {
            // Account switcher: data manager, a new presenter, a new binder and navigation
            // contracts as the style helper.
            app.accountswitch.AccountSwitchFragment switcher = (app.accountswitch.AccountSwitchFragment) fragment;
            switcher.dataManager = dataManager;
            switcher.presenter = new app.accountswitch.AccountSwitchPresenter(dataManager, eventBus, brandingColorizer);
            switcher.adapter = new app.accountswitch.AccountSwitchBinder();
            switcher.styleHelper = new MainActivityKeyModule();
        } else if (fragment instanceof app.feed.reactions2.ReactionsPagerFragment2) {
            ((app.feed.reactions2.ReactionsPagerFragment2) fragment).reactionsPagerPresenter =
                new app.feed.reactions2.ReactionsPagerPresenter(dataManager);
        } else if (fragment instanceof app.feed.reactions.FeedLikeUsersFragment) {
            ((app.feed.reactions.FeedLikeUsersFragment) fragment).presenter =
                new app.feed.reactions.FeedReactionsPresenter(dataManager);
        } else if (fragment instanceof feed.likes.FeedCommentLikeUsersFragment) {
            ((feed.likes.FeedCommentLikeUsersFragment) fragment).likePresenter = new feed.likes.LikePresenter(dataManager);
            ((feed.likes.FeedCommentLikeUsersFragment) fragment).adapter = new app.feed.audience.FeedUserViewModel();
        }
    }

    /** A post's detail: the post's card, its comments and the reply area, a card host of its own. */
    @Override
    public void injectFragment(app.feed9.FeedEventDetailFragment fragment) {
        // One handler, bound to the hosting activity, for the adapter factory and for the fragment
        // itself.
        app.deeplink.DeepLinkHandler clientActionService = deepLinkHandler(fragment.requireActivity());
        app.feed9.ConversationFragmentInjector.injectAccountPresenter(fragment, new app.ui.presenter.AccountPresenter(dataManager));
        app.feed9.ConversationFragmentInjector.injectAdapterFactory(fragment,
                new app.feed9.FeedAdapterFactory(eventBus, clientActionService, markdownRenderer, brandingColorizer, dataManager));
        app.feed9.ConversationFragmentInjector.injectMessageDeletePresenter(fragment,
                new app.conversation.message.MessageDeletePresenter(messageRepository, dataManager, attachmentUploadManager));
        app.feed9.ConversationFragmentInjector.injectCardMenuPresenter(fragment, new app.feed7.FeedEventPresenter(dataManager));
        // The same alias state the composer, alias picker and scheduled posts use.
        app.feed9.ConversationFragmentInjector.injectChooseAliasState(fragment, chooseAliasState);
        app.feed9.ConversationFragmentInjector.injectDeepLinkHandler(fragment, clientActionService);
        app.feed9.ConversationFragmentInjector.injectAnalyticsRecorder(fragment, new com.welleno.android.core.data.AnalyticsRecorder(dataManager));
        app.feed9.ConversationFragmentInjector.injectMentionPresenter(fragment,
                new com.welleno.android.ui.conversation.reply.mention.DataMentionPresenter(dataManager));
        app.feed9.ConversationFragmentInjector.injectPresenter(fragment, new app.feed9.FeedCommentsPresenter(dataManager));
        // feedRelays walks up the parent fragments, so a detail page inside a feed screen gets
        // that screen's relays; standing alone it gets a new set registered under itself.
        app.feed9.ConversationFragmentInjector.injectFeedRelays(fragment, feedRelays(fragment));
        app.feed9.ConversationFragmentInjector.injectTranslatePresenter(fragment, new translate.TranslatePresenter(dataManager));
    }

    @Override
    public void injectFragment(app.feed.posttype.PostTypeBottomSheet fragment) {
        app.feed.posttype.FragmentFieldInjector.setInjector(fragment, new app.feed.posttype.PostTypesPresenter(dataManager));
    }

    /** The search screens share one current search: the screen sets it, its result tabs show it. */
    private final app.search4.SearchStateHolder searchStateHolder = new app.search4.SearchStateHolder();

    @Override
    public void injectSearchFragment(com.welleno.android.ui.search.BasicSearchFragment fragment) {
        com.welleno.android.ui.search.SearchFragmentFieldInjections.injectViewModel(fragment,
                new app.search2.SearchQueryRepository(dataManager));
        // The shared search state goes in as the navigator: the search screen writes the query the
        // result tabs read.
        com.welleno.android.ui.search.SearchFragmentFieldInjections.injectNavigator(fragment, searchStateHolder);
    }

    // Only the colorizer.
    @Override
    public void injectSearchAppBarLayout(com.welleno.android.ui.search.SearchAppBarLayout layout) {
        com.welleno.android.ui.search.SearchAppBarLayoutInjections.injectPresenter(layout, brandingColorizer);
    }

    // Search results view: a contact adapter, a query adapter and a recent-search presenter, each
    // new.
    @Override
    public void injectSearchResultsView(com.welleno.android.ui.search.recent.SearchResultsView view) {
        com.welleno.android.ui.search.recent.SearchResultsViewInjections.injectPresenter(view,
                new com.welleno.android.ui.search.recent.ContactAdapter());
        com.welleno.android.ui.search.recent.SearchResultsViewInjections.injectAnalytics(view,
                new com.welleno.android.ui.search.recent.SearchQueryAdapter());
        com.welleno.android.ui.search.recent.SearchResultsViewInjections.injectNavigator(view,
                new com.welleno.android.ui.search.recent.RecentSearchPresenter(dataManager));
    }

    // Connected services search: a new source, and the markdown renderer as its view-model
    // factory.
    @Override
    public void injectFragment(search.ConnectedServiceSearchFragment fragment) {
        search.ConnectedServiceSearchFragmentInjector.injectPresenter(fragment, new search.ConnectedServicesSearchSource(dataManager));
        search.ConnectedServiceSearchFragmentInjector.injectViewModelFactory(fragment, markdownRenderer);
    }

    /** A tab of the search results: the shared current search and what its rows open. */
    private void injectSearchPage(app.search4.BaseSearchFragment page) {
        // Each results tab gets the shared holder, so all tabs show the search the screen set.
        page.setSearchManager(searchStateHolder);
        page.setInvitePeoplePresenter(new app.invite2.InvitePeoplePresenter(dataManager));
        page.setFolderClickDelegate(folderActionHandler());
        // Bound to the page's activity, so the page must be attached when injected.
        page.setClientActionService(deepLinkHandler(page.requireActivity()));
        // Group search also gets its own presenter.
        if (page instanceof groupsearch.GroupSearchFragment) {
            ((groupsearch.GroupSearchFragment) page).groupSearchPresenter = new groupsearch.GroupSearchPresenter(dataManager);
        }
    }

    // Feed pager: new feed, notification-centre and badge presenters, then the card host.
    @Override
    public void injectFeedPagerFragment2(app.feed3.FeedPagerFragment2 fragment) {
        fragment.setFeedPresenter(new app.feed3.FeedPresenter(dataManager));
        fragment.setNotificationCenterPresenter(new app.feed3.NotificationCenterPresenter(dataManager));
        fragment.setRestrictedFeedDialogPresenter(new app.feed3.UnreadBadgePresenter());
        // feedHost registers relays under this fragment unless an ancestor already has them, so
        // feed pages inside it that are injected later find the same set through
        // getParentFragment.
        fragment.setFeedHostImpl(feedHost(fragment.requireActivity(), fragment));
    }

    /**
     * A feed screen's relays: the screen that hosts the cards and the feed pages inside it share one
     * set, so the clicks of a page's cards reach that screen's host and no other.
     */
    private final java.util.Map<androidx.fragment.app.Fragment, app.feed3.FeedRelays> feedRelays = new java.util.WeakHashMap<>();

    // Looks for relays on the fragment, then its parent, grandparent and so on, and returns the
    // first set found; with none, a new set is registered under the given fragment. So a page P
    // inside screen S shares S's set only if S was injected first; if P comes first it keeps its
    // own set and S later gets a different one. The map's weak keys let a destroyed fragment's
    // entry go once nothing else holds that fragment.
    public app.feed3.FeedRelays feedRelays(androidx.fragment.app.Fragment fragment) {
        for (androidx.fragment.app.Fragment each = fragment; each != null; each = each.getParentFragment()) {
            app.feed3.FeedRelays relays = feedRelays.get(each);
            if (relays != null) return relays;
        }
        // Registered under the given fragment, not the top of its chain, so lookups from that
        // fragment's children find it.
        app.feed3.FeedRelays relays = new app.feed3.FeedRelays();
        feedRelays.put(fragment, relays);
        return relays;
    }

    /** The card host of a feed screen: what its cards' clicks and menus do. */
    public app.feed5.FeedHostPresenter feedHost(android.app.Activity activity, androidx.fragment.app.Fragment fragment) {
        // A new host per call with fresh presenters; it shares only the data manager, bus and
        // config manager with other screens.
        app.feed5.FeedHostPresenter host = new app.feed5.FeedHostPresenter();
        host.dataManager = dataManager;
        host.rxEventBus = eventBus;
        host.configManager = configManager;
        host.tracker = new com.welleno.android.core.data.AnalyticsRecorder(dataManager);
        host.cardMenuPresenter = new app.feed7.FeedEventPresenter(dataManager);
        host.deleter = new app.conversation.message.MessageDeletePresenter(messageRepository, dataManager, attachmentUploadManager);
        host.translationPresenter = new translate.TranslatePresenter(dataManager);
        host.clientActionService = deepLinkHandler(activity);
        // The relays come through feedRelays, so the host and the pages under its fragment share
        // one set.
        host.relays = feedRelays(fragment);
        return host;
    }

    @Override
    public void injectFeedPostTypeFragment(app.feed.posttype2.FeedPostTypeFragment fragment) {
        app.deeplink.DeepLinkHandler clientActionService = deepLinkHandler(fragment.requireActivity());
        // The relays are set before the adapter is built; the adapter and the fragment share the
        // handler made above.
        fragment.setRelays(feedRelays(fragment));
        fragment.setPresenter(new app.feed.posttype2.FeedPresenter(dataManager, new app.feed.posttype2.FeedScrollTracker()));
        // The assembler gets its own featured, carousel, hub and stories presenters and adapters,
        // none shared with the home screen's.
        fragment.setPostTypeAdapter(new app.feed.posttype2.PostTypeFeedAssembler(eventBus, clientActionService,
                markdownRenderer, brandingColorizer, configManager, dataManager,
                new app.feed.featured.FeedPresenter(dataManager), new app.feed.featured.FeaturedPostAdapter(dataManager),
                new feed.carousel.FirstPageFeedPresenter(dataManager), new feed.carousel.FeedAdapterNoRefresh(dataManager),
                new folder.sync.HubItemAdapter() { }, new folder.sync.HubSyncViewModel(dataManager),
                new folder.sync.HubAnalyticsRecorder(dataManager),
                new app.stories.StoriesAdapter(dataManager, brandingColorizer),
                new app.stories.StoriesCarouselPresenter(dataManager)));
    }

    @Override
    public void injectGalleryItem(com.welleno.android.ui.widget.cardkit.recyclerdelegates.GalleryItem item) {
        item.setConfigManager(configManager);
    }

    // The widget reads and changes the shared alias state the composer uses.
    @Override
    public void injectAliasSenderWidget(app.alias.AliasSenderWidget widget) {
        widget.setPresenter(new app.alias.AliasSenderPresenter(dataManager));
        widget.setChooseAliasState(chooseAliasState);
        widget.setDataManager(dataManager);
    }

    @Override
    public void inject(com.welleno.android.ui.feed.feedcard.widget.PostPreviewHeader view) {
        view.setDataManager(dataManager);
    }

    @Override
    public void injectHomeFragment(app.home.HomeFragment fragment) {
        // The two FeedPagePresenter and FeedAdapterBasic pairs are separate instances, so state
        // held by one pair isn't seen by the other.
        fragment.setHomeAdapter(new app.home.HomeFeedAdapter(dataManager, brandingColorizer,
                new app.feed.featured.FeedPresenter(dataManager), new app.feed.featured.FeaturedPostAdapter(dataManager),
                new feed.carousel.FeedPagePresenter(dataManager), new feed.carousel.FeedAdapterBasic(dataManager),
                new feed.carousel.FeedPagePresenter(dataManager), new feed.carousel.FeedAdapterBasic(dataManager),
                new folder.sync.HubItemAdapter() { }, new folder.sync.HubSyncViewModel(dataManager),
                new folder.sync.HubAnalyticsRecorder(dataManager),
                new app.carousel.KeyContactsAdapter(), new app.carousel.UserCarouselPresenter(dataManager)));
        fragment.setTracker(new com.welleno.android.core.data.AnalyticsRecorder(dataManager));
        fragment.setPresenter(new app.home.HomeListPresenter(dataManager));
    }

    // Translation button: data manager and bus.
    @Override
    public void injectTranslationView(com.welleno.android.core.ui.translation.TranslationButton button) {
        com.welleno.android.core.ui.translation.TranslationViewFieldInjector.injectDependency(button, dataManager);
        com.welleno.android.core.ui.translation.TranslationViewFieldInjector.injectSecondDependency(button, eventBus);
    }

    @Override
    public void injectLikeView(com.welleno.android.core.ui.LikeView likeView) {
        com.welleno.android.core.ui.LikeViewBindings.setLikeViewData(likeView, dataManager);
    }

    @Override
    public void injectGenericListItemView(com.welleno.android.core.ui.GenericListItemView view) {
        com.welleno.android.core.ui.GenericListItemViewBindings.setGenericListItemViewCallback(view, brandingColorizer);
    }

    // Hub subfolder: folder list and folder presenters, a download controller, a folder action
    // handler and a suggested-hub controller, all new.
    @Override
    public void injectHubSubfolderFragment(folder.hub.HubSubfolderFragment fragment) {
        fragment.presenter = new hub.FolderListPresenter(dataManager);
        fragment.folderDetailPresenter = new app.folder.FolderPresenter(dataManager);
        fragment.eventBus = new app.download2.DownloadController2(context, dataManager, configManager, eventBus);
        fragment.folderClickDelegate = folderActionHandler();
        // A new suggested-hub controller, separate from the hub screen's.
        fragment.hubAdapter = suggestedHubController();
    }

    // The hub screen takes the same kinds of members through static setters, each new.
    @Override
    public void injectHubFragment(telnevio.HubFragment fragment) {
        telnevio.HubFragmentFieldSetters.setPresenter(fragment, new hub.FolderListPresenter(dataManager));
        telnevio.HubFragmentFieldSetters.setDownloadController(fragment,
                new app.download2.DownloadController2(context, dataManager, configManager, eventBus));
        telnevio.HubFragmentFieldSetters.setHubAdapter(fragment, suggestedHubController());
        telnevio.HubFragmentFieldSetters.setFolderClickDelegate(fragment, folderActionHandler());
    }

    @Override
    public void injectPreference(app.settings.PreferencesFragment fragment) {
        // The preferences presenter gets its own branding components manager, separate from the
        // main activity's.
        app.settings.SettingsFieldInjector.injectFactory(fragment, new app.settings.PreferencesPresenter(dataManager,
                new BrandingComponentsManager(context, new ShareComponents(context), new MainActivityKeyModule()),
                brandingColorizer));
        app.settings.SettingsFieldInjector.injectPresenter(fragment, new app.settings.PreferenceSectionController());
        fragment.preferenceNavigator = markdownRenderer;
    }

    /** The help and support screen. */
    @Override
    public void injectHelp(help.HelpFragment fragment) {
        // Help: the shared data manager and bus only.
        fragment.dataManager = dataManager;
        fragment.rxEventBus = eventBus;
    }

    /** The delete account request, opened from help and support. */
    @Override
    public void inject(account.delete.DeleteAccountFragment fragment) {
        fragment.dataManager = dataManager;
        fragment.rxEventBus = eventBus;
        // Delete account: a new presenter on the data manager, bus and colorizer, and a new action
        // list adapter.
        fragment.presenter = new account.delete.DeleteAccountPresenter(dataManager, eventBus, brandingColorizer);
        fragment.adapter = new account.delete.ActionListAdapter();
    }

    /** The invite people screen, opened by the invites event. */
    @Override
    public void inject(app.invite2.InvitePeopleFragment fragment) {
        // Invite people: a new presenter; each search results page builds its own as well.
        fragment.invitePeoplePresenter = new app.invite2.InvitePeoplePresenter(dataManager);
    }

    /** The map a conversation's location is picked on. */
    @Override
    public void inject(com.welleno.android.ui.conversation.address.AddressPickerActivity activity) {
        // The address picker has only the base activity's members.
        injectBaseActivity(activity);
    }

    /** The linked accounts screen: the user's linked accounts, the services on offer and Google sign-in. */
    @Override
    public void inject(linkedaccounts.LinkedAccountsFragment fragment) {
        // Linked accounts: presenter, adapter and sign-in helper, all new.
        fragment.linkedAccountsPresenter = new linkedaccounts.LinkedAccountsPresenter(dataManager, eventBus);
        fragment.linkedAccountsAdapter = new linkedaccounts.LinkedAccountsAdapter();
        fragment.googleAuthPresenter = new aa.GoogleSignInHelper(dataManager, configManager);
    }

    /** The organisation transition shown after an account switch. */
    @Override
    public void inject(com.welleno.android.ui.main.OrganisationTransitionActivity activity) {
        // Base members only.
        injectBaseActivity(activity);
    }

    /** The settings screen: its account rows, snooze, profile photo and logout. */
    @Override
    public void injectSettings(settings.SettingsFragment fragment) {
        fragment.dataManager = dataManager;
        fragment.rxEventBus = eventBus;
        fragment.brandingService = brandingColorizer;
        fragment.configManager = configManager;
        // The profile photo presenter uploads through the shared upload manager.
        fragment.profilePhotoPresenter = new app.photo.crop.PhotoPresenter(attachmentUploadManager);
        fragment.settingsPresenter = new settings.SettingsPresenter(dataManager);
        fragment.snoozePresenter = new app.hilt.SnoozePresenter(dataManager);
        fragment.editProfilePresenter = new profile.EditProfilePresenter(dataManager);
        // A new account switch presenter, separate from the switch screen's.
        fragment.accountSwitchPresenter = new app.accountswitch.AccountSwitchPresenter(dataManager, eventBus, brandingColorizer);
        fragment.sessionManager = dataManager;
        fragment.customerSupportService = accountPreferences;
    }

    @Override
    public void injectNotificationSettings(app.ui.notifications.NotificationSettingsFragment fragment) {
        // Notification settings: a new presenter and the colorizer.
        fragment.presenter = new app.ui.notifications.NotificationSettingsPresenter(dataManager);
        fragment.colorizer = brandingColorizer;
    }

    /** The notification centre: its list, read marks and the account's do-not-disturb state. */
    @Override
    public void injectNotificationFragment(app.notifications.NotificationFragment fragment) {
        fragment.presenter = new app.notifications.NotificationPresenter(dataManager);
        fragment.adapter = new notifications.NotificationListAdapter(markdownRenderer, brandingColorizer);
        fragment.accountPresenter = new app.ui.presenter.AccountPresenter(dataManager);
        // The list's actions open through a handler bound to the activity.
        fragment.clientActionService = deepLinkHandler(fragment.requireActivity());
        fragment.rxEventBus = eventBus;
        fragment.brandingService = brandingColorizer;
    }

    @Override
    public void injectEmptyState(com.welleno.android.core.ui.EmptyState emptyState) {
        com.welleno.android.core.ui.EmptyStateBindings.setEmptyStateCallback(emptyState, brandingColorizer);
    }

    // Snooze dialog: new snooze and save presenters.
    @Override
    public void injectFragment(app.hilt.SnoozeDialogFragment fragment) {
        app.hilt.FragmentFieldInjector.injectHandler(fragment, new app.hilt.SnoozePresenter(dataManager));
        app.hilt.FragmentFieldInjector.injectHelper(fragment, new savednd.SaveDndPresenter(dataManager));
    }

    @Override
    public void injectChatFragment(inbox.ChatFragment fragment) {
        // Inbox: a new presenter, action presenter and adapter; the archived and favourites
        // screens build their own adapters of the same type.
        fragment.setPresenter(new inbox.InboxPresenter(dataManager));
        fragment.setConversationActionPresenter(new app.base.ConversationActionPresenter(dataManager, messageRepository));
        fragment.setAdapter(new inbox.InboxAdapter(brandingColorizer, dataManager, eventBus));
    }

    /** The archived conversations: their presenter, the archive actions and the list adapter. */
    @Override
    public void inject(app.base.ArchivedFragment fragment) {
        // The archived presenter goes in through setNavigator, the action presenter through
        // setPresenter.
        app.base.FieldInjector.setNavigator(fragment, new app.base.ArchivedPresenter(dataManager));
        app.base.FieldInjector.setPresenter(fragment, new app.base.ConversationActionPresenter(dataManager, messageRepository));
        fragment.setAdapter(new inbox.InboxAdapter(brandingColorizer, dataManager, eventBus));
    }

    /** The writing assistant's editor: its rows and the presenter that asks the server. */
    @Override
    public void inject(app.tone.AssistEditorFragment fragment) {
        // Assistant editor: a new view model and a new presenter.
        app.tone.InjectionSetters.setTarget(fragment, new app.tone.AssistViewModel());
        app.tone.InjectionSetters.setQueue(fragment, new app.tone.AssistEditorPresenter(dataManager, eventBus, brandingColorizer));
    }

    /** The favourite conversations: their presenter and the list adapter. */
    @Override
    public void inject(app.ui.feed.FavouritesFragment fragment) {
        // Favourites: a new presenter and a new inbox adapter.
        app.ui.feed.FeedFieldInjector.injectPresenter(fragment, new app.ui.feed.FavouritesPresenter(dataManager));
        fragment.setAdapter(new inbox.InboxAdapter(brandingColorizer, dataManager, eventBus));
    }

    /** The conversations' recipient picker: its search over the conversations. */
    @Override
    public void inject(app.hilt.activity.ChatRecipientPickerFragment fragment) {
        // Recipient picker: a new chat recipient presenter, the same kind the share picker gets.
        app.hilt.activity.FieldInjector.injectField(fragment, new app.hilt.activity.ChatRecipientPresenter(dataManager));
    }

    /** A conversation's thread: its message list and the presenter that reaches its messages. */
    @Override
    public void inject(com.welleno.android.ui.conversation.ConversationFragment fragment) {
        // Conversation thread: a new adapter on the markdown renderer, bus, colorizer and Gson.
        fragment.conversationAdapter = new com.welleno.android.ui.conversation.ConversationAdapter(
                markdownRenderer, eventBus, brandingColorizer, com.welleno.android.core.data.GsonProvider.getGson());
        fragment.conversationPresenter = new com.welleno.android.ui.base.conversation.ConversationPresenter(dataManager);
        fragment.mentionPresenter = new com.welleno.android.ui.conversation.reply.mention.DataMentionPresenter(dataManager);
        // Message deletion goes through the shared repository and upload manager.
        fragment.messagePresenter = new app.conversation.message.MessageDeletePresenter(messageRepository, dataManager, attachmentUploadManager);
        com.welleno.android.ui.conversation.ConversationFieldInjector.injectProvider(fragment, new app.ui.presenter.AccountPresenter(dataManager));
        com.welleno.android.ui.conversation.ConversationFieldInjector.injectBrandingService(fragment, new app.contact.detail.ContactSearchPresenter(dataManager));
        com.welleno.android.ui.conversation.ConversationFieldInjector.injectRepository(fragment, new app.download.DownloadPresenter(
                new app.download2.DownloadController2(context, dataManager, configManager, eventBus),
                eventBus, configManager, dataManager, cacheManager));
        com.welleno.android.ui.conversation.ConversationFieldInjector.injectGson(fragment, com.welleno.android.core.data.GsonProvider.getGson());
        // The shared repository is also set directly.
        fragment.messageRepository = messageRepository;
    }

    /** The forward screen: the message it quotes, the picked recipients and the organisation's permissions. */
    @Override
    public void inject(com.welleno.android.ui.conversation.forward.ForwardMessageFragment fragment) {
        // The forward presenter works through the shared repository and data manager.
        com.welleno.android.ui.conversation.forward.ForwardFieldInjector.injectRepository(fragment,
                new com.welleno.android.ui.conversation.forward.ForwardPresenter(dataManager, messageRepository,
                        com.welleno.android.core.data.GsonProvider.getGson()));
        // The navigator works on the shared pickerListState, the same object the recipient picker
        // writes.
        com.welleno.android.ui.conversation.forward.ForwardFieldInjector.injectNavigator(fragment,
                new app.picker.recipients.RecipientPickerPresenter(pickerListState));
        // The shared feedListState: the forward screen and its recipient picker read and write one
        // object, which is how picks made in the picker reach this screen.
        com.welleno.android.ui.conversation.forward.ForwardFieldInjector.injectTracker(fragment, feedListState);
        com.welleno.android.ui.conversation.forward.ForwardFieldInjector.injectCache(fragment, new accountinfo.AccountInfoPresenter(dataManager));
        com.welleno.android.ui.conversation.forward.ForwardFieldInjector.injectGson(fragment, com.welleno.android.core.data.GsonProvider.getGson());
    }

    /** The share target for other apps' text and files: the shared text's presenter and the session check. */
    @Override
    public void injectShareMessageActivity(com.welleno.android.ui.share.ShareMessageActivity activity) {
        // Share target: base members, a shared-text presenter and a session polling presenter.
        injectBaseActivity(activity);
        com.welleno.android.ui.share.ShareMessageActivityInjections.injectNavigator(activity, new SharedTextPresenter(messageRepository));
        com.welleno.android.ui.share.ShareMessageActivityInjections.injectImageLoader(activity, new SessionPollingPresenter(dataManager));
    }

    /** The conversation picker that what was shared goes to. */
    @Override
    public void injectShareFragment(com.welleno.android.ui.share.ShareMessageFragment fragment) {
        // Share picker: a recipient presenter and the share presenter, which sends through the
        // shared repository and upload manager.
        com.welleno.android.ui.share.ShareFragmentInjections.injectPresenter(fragment, new app.hilt.activity.ChatRecipientPresenter(dataManager));
        com.welleno.android.ui.share.ShareFragmentInjections.injectViewModel(fragment,
                new com.welleno.android.ui.share.ShareMessagePresenter(dataManager, messageRepository, attachmentUploadManager));
    }

    /** The recipients picked for a forward, one selection for the whole app. */
    public final app.picker.recipients.PickerListState pickerListState = new app.picker.recipients.PickerListState();

    /** The recipients last confirmed in the forward's picker, which it shows picked when it opens again. */
    private final app.feed.picker.FeedListState feedListState = new app.feed.picker.FeedListState();

    /** A conversation's settings. */
    @Override
    public void injectComponent(app.conversation.actions.ConversationDetailFragment fragment) {
        // Conversation details: a new actions presenter.
        app.conversation.actions.PresenterInjector.injectPresenter(fragment,
                new app.conversation.actions.ConversationActionsPresenter(dataManager));
    }

    /** The editor of a conversation's subject and description. */
    @Override
    public void inject(belviria.EditConversationFragment fragment) {
        fragment.setEditConversationPresenter(new belviria.EditConversationPresenter(dataManager));
    }

    /** Who may post in a conversation. */
    @Override
    public void inject(conversation.restrict.ConversationRestrictFragment fragment) {
        // Restrict screen: a new presenter and the colorizer.
        fragment.presenter = new conversation.restrict.ConversationRestrictPresenter(dataManager);
        fragment.brandingService = brandingColorizer;
    }

    /** How a conversation notifies. */
    @Override
    public void inject(conversation.settings.ConversationSettingsFragment fragment) {
        fragment.presenter = new conversation.settings.ConversationSettingsPresenter(dataManager);
        fragment.brandingService = brandingColorizer;
    }

    /** A conversation's members list with each member's options. */
    @Override
    public void inject(app.conversation.members.ConversationMembersFragment fragment) {
        // Members: an adapter with the colorizer and a new presenter.
        fragment.recipientsAdapter = new app.conversation.members.RecipientsAdapter(dataManager, brandingColorizer);
        fragment.conversationMembersPresenter = new app.conversation.members.ConversationMembersPresenter(dataManager);
    }

    /** The people picker that adds members to a group. */
    @Override
    public void inject(app.members.AddMemberFragment fragment) {
        // Add member: a search presenter and an add presenter, both new.
        app.members.InjectorFields.injectService(fragment, new app.members.SearchPresenter(dataManager));
        app.members.InjectorFields.injectHelper(fragment, new app.members.AddMemberPresenter(dataManager));
    }

    /** The people picker that adds members to a conversation. */
    @Override
    public void inject(app.invite.InviteMemberFragment fragment) {
        // Invite member: search and invite presenters, both new.
        fragment.setSearchPresenter(new app.invite.MemberSearchPresenter(dataManager));
        fragment.setInviteMemberPresenter(new app.invite.InviteMemberPresenter(dataManager));
    }

    /** The forward's recipient picker: its picks go to the forward screen's shared selection. */
    @Override
    public void inject(app.feed.picker.FeedRecipientPickerFragment fragment) {
        fragment.setSearchPresenter(new app.feed.picker.FeedRecipientSearchPresenter(dataManager));
        // The picker writes the two shared lists the forward screen reads.
        fragment.setFeedListState(feedListState);
        fragment.setPickerListState(pickerListState);
    }

    /** A conversation's reply area: sending, drafts, typing and the GIF picker, and its own join and invitation actions. */
    @Override
    public void inject(com.welleno.android.ui.conversation.reply.ReplyArea view) {
        // Shared reply fields first, then the reply area's own store, presenter and upload
        // callbacks.
        injectReplyFields(view);
        com.welleno.android.ui.conversation.reply.ReplyAreaFieldInjector.setReplyStore(view, dataManager);
        com.welleno.android.ui.conversation.reply.ReplyAreaFieldInjector.setComponentManager(view,
                new com.welleno.android.ui.conversation.reply.ReplyAreaPresenter(dataManager));
        // The upload manager serves as the reply area's reply callbacks.
        com.welleno.android.ui.conversation.reply.ReplyAreaFieldInjector.setReplyCallbacks(view, attachmentUploadManager);
    }

    /** What every reply area sends with: its presenter, the bus, branding, markdown and the GIF picker. */
    private void injectReplyFields(com.welleno.android.ui.base.reply.BaseReplyAreaView view) {
        // Each reply area gets a new presenter with a handler bound to the view's context, and the
        // shared replyAreaCache, so every reply area's presenter uses one draft store.
        com.welleno.android.ui.base.reply.ReplyFieldInjector.injectBasicReplyAreaPresenter(view,
                new com.welleno.android.ui.base.reply.ReplyPresenter(messageRepository, deepLinkHandler(view.getContext()),
                        attachmentUploadManager, dataManager, replyAreaCache));
        com.welleno.android.ui.base.reply.ReplyFieldInjector.injectRxEventBus(view, eventBus);
        com.welleno.android.ui.base.reply.ReplyFieldInjector.injectBrandingService(view, brandingColorizer);
        com.welleno.android.ui.base.reply.ReplyFieldInjector.injectGson(view, com.welleno.android.core.data.GsonProvider.getGson());
        com.welleno.android.ui.base.reply.ReplyFieldInjector.injectMarkdown(view, markdownRenderer);
        com.welleno.android.ui.base.reply.ReplyFieldInjector.injectGifSearchPresenter(view,
                new gif.GifSearchPresenter(dataManager, messageRepository));
    }

    /** A post's comment composer: sending and the GIF picker, as a conversation's reply area. */
    @Override
    public void inject(com.welleno.android.ui.feed.eventdetail.reply.CommentReplyArea view) {
        // The comment composer takes only the shared reply fields, without the reply area's own
        // members.
        injectReplyFields(view);
    }

    /** A comment's row under a post. */
    @Override
    public void inject(com.welleno.android.core.ui.feed.FeedComment view) {
        // Comment rows: colorizer, data manager and bus; the image and attachment rows take the
        // same three.
        com.welleno.android.core.ui.feed.FeedCommentFieldSetter.injectPresenter(view, brandingColorizer);
        com.welleno.android.core.ui.feed.FeedCommentFieldSetter.injectImageLoader(view, dataManager);
        com.welleno.android.core.ui.feed.FeedCommentFieldSetter.injectStorage(view, eventBus);
    }

    /** A comment's row with a picture under a post. */
    @Override
    public void inject(com.welleno.android.core.ui.feed.FeedCommentImage view) {
        com.welleno.android.core.ui.feed.FeedCommentImageFieldSetter.injectPresenter(view, brandingColorizer);
        com.welleno.android.core.ui.feed.FeedCommentImageFieldSetter.injectImageLoader(view, dataManager);
        com.welleno.android.core.ui.feed.FeedCommentImageFieldSetter.injectStorage(view, eventBus);
    }

    /** A comment's row with a file under a post. */
    @Override
    public void inject(com.welleno.android.core.ui.feed.FeedCommentAttachment view) {
        com.welleno.android.core.ui.feed.FeedCommentAttachmentFieldSetter.injectPresenter(view, brandingColorizer);
        com.welleno.android.core.ui.feed.FeedCommentAttachmentFieldSetter.injectImageLoader(view, dataManager);
        com.welleno.android.core.ui.feed.FeedCommentAttachmentFieldSetter.injectStorage(view, eventBus);
    }

    /** The share box's text: markdown for the text it is given, the bus for its link sheet. */
    @Override
    public void injectEditor(com.welleno.android.ui.feed.altefen.editor.RichEditText view) {
        // The editor's listener is the markdown renderer and its text watcher the bus.
        com.welleno.android.ui.feed.altefen.editor.RichEditTextFieldInjector.setEditorListener(view, markdownRenderer);
        com.welleno.android.ui.feed.altefen.editor.RichEditTextFieldInjector.setEditorTextWatcher(view, eventBus);
    }

    // The link sheet uses the shared composer presenter from alteFenPresenter().
    @Override
    public void inject(app.altefen.link.AlteFenLinkFragment fragment) {
        fragment.alteFenPresenter = alteFenPresenter();
    }

    /** The mention suggestions above a reply area. */
    @Override
    public void inject(com.welleno.android.ui.conversation.reply.mention.MentionArea view) {
        // Mention area: a new mention adapter with the colorizer.
        com.welleno.android.ui.conversation.reply.mention.MentionAreaFieldInjector.setMentionSource(view,
                new com.welleno.android.ui.conversation.reply.mention.MentionAdapter(brandingColorizer));
    }

    // Reset password: base members and a new presenter.
    @Override
    public void inject(com.welleno.android.ui.resetpassword.ResetPasswordActivity activity) {
        injectBaseActivity(activity);
        com.welleno.android.ui.resetpassword.ResetPasswordFieldSetters.setState(activity,
                new com.welleno.android.ui.resetpassword.ResetPasswordPresenter(dataManager));
    }

    // Avatar: colorizer, data manager and bus.
    @Override
    public void inject(com.welleno.android.core.ui.image.AvatarView view) {
        com.welleno.android.core.ui.image.AvatarViewFieldSetter.injectPresenter(view, brandingColorizer);
        com.welleno.android.core.ui.image.AvatarViewFieldSetter.injectImageLoader(view, dataManager);
        com.welleno.android.core.ui.image.AvatarViewFieldSetter.injectStorage(view, eventBus);
    }

    // The chip adapter is built from the view's own context.
    @Override
    public void inject(com.welleno.android.ui.feed.altefen.chips.ShareChipsView view) {
        com.welleno.android.ui.feed.altefen.chips.ShareChipsFieldInjector.setChipsAdapter(view,
                new com.welleno.android.ui.feed.altefen.chips.ContactChipsAdapter(view.getContext()));
    }

    /** The feed header: its account presenter, the bus, the data manager and the brand colours. */
    @Override
    public void inject(altefen.AlteFenView view) {
        // Feed header: a new presenter and the shared bus, data manager and colorizer.
        view.presenter = new altefen.AlteFenPresenter(dataManager);
        view.rxEventBus = eventBus;
        view.dataManager = dataManager;
        view.brandingService = brandingColorizer;
    }

    /** The feed's own screens: the data manager, and each screen's presenters. */
    @Override
    public void inject(feed.FeedBaseFragment fragment) {
        // Every feed fragment gets the data manager; the checks below are independent, so a
        // fragment matching several types gets each group of members.
        fragment.dataManager = dataManager;
        // Filtered feeds get only a card host, which registers their relays.
        if (fragment instanceof app.feed10.FilteredFeedFragment) {
            ((app.feed10.FilteredFeedFragment) fragment).feedHostImpl = feedHost(fragment.requireActivity(), fragment);
        }
        if (fragment instanceof app.groupdetail.GroupDetailFragment) {
            app.groupdetail.GroupDetailFragment group = (app.groupdetail.GroupDetailFragment) fragment;
            group.presenter = new app.groupdetail.GroupFeedPresenter(dataManager);
            group.groupDetailAdapter = new app.groupdetail.GroupDetailAdapter(eventBus, deepLinkHandler(fragment.requireActivity()),
                    markdownRenderer, brandingColorizer, dataManager);
            // feedHost registers relays under this fragment when no ancestor has them, so the
            // lookup on the next line finds that same set and host and fragment share it; swapping
            // the two lines gives the same result, since whichever runs first registers the set.
            group.feedHostImpl = feedHost(fragment.requireActivity(), fragment);
            group.relays = feedRelays(fragment);
        }
        // Scheduled posts get their own handler bound to the activity, a new card menu presenter,
        // adapter and presenter.
        if (fragment instanceof app.feed12.ScheduledPostsFragment) {
            app.feed12.ScheduledPostsFragment scheduled = (app.feed12.ScheduledPostsFragment) fragment;
            scheduled.cardMenuPresenter = new app.feed7.FeedEventPresenter(dataManager);
            scheduled.clientActionService = deepLinkHandler(fragment.requireActivity());
            // The adapter and the fragment hold the same alias state the composer uses.
            scheduled.postTypeAdapter = new app.feed12.FeedAdapter(brandingColorizer, chooseAliasState, configManager);
            scheduled.presenter = new app.feed12.FeedPresenter(dataManager);
            scheduled.chooseAliasState = chooseAliasState;
        }
        // Feature settings share the composer presenter, so they work on the post being composed.
        if (fragment instanceof com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment) {
            com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment featurePost =
                    (com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment) fragment;
            featurePost.alteFenPresenter = alteFenPresenter();
            featurePost.feedEventPreviewPresenter = new app.feed6.AlteFenPreviewPresenter(dataManager);
        }
    }

    /** The post being composed, shared by the composer's screens (feature settings, gallery organiser). */
    private com.welleno.android.ui.feed.altefen.AlteFenPresenter alteFenPresenter;

    private synchronized com.welleno.android.ui.feed.altefen.AlteFenPresenter alteFenPresenter() {
        // Built on first use and never replaced here, so every composer screen injected later gets
        // this one presenter.
        if (alteFenPresenter == null) {
            alteFenPresenter = new com.welleno.android.ui.feed.altefen.AlteFenPresenter(dataManager,
                    com.welleno.android.core.data.GsonProvider.getGson());
        }
        return alteFenPresenter;
    }

    /** The share box: the post being composed, its audience and alias, mentions, previews and image cache. */
    @Override
    public void inject(com.welleno.android.ui.feed.altefen.AlteFenFragment fragment) {
        // The composer takes the shared alias state.
        com.welleno.android.ui.feed.altefen.AlteFenFieldInjector.setComposer(fragment, chooseAliasState);
        com.welleno.android.ui.feed.altefen.AlteFenFieldInjector.setPreviewPresenter(fragment,
                new com.welleno.android.ui.feed.altefen.preview.FeedCardPreviewPresenter(dataManager));
        // The shared feedListState, the same object the forward screen and its picker use.
        com.welleno.android.ui.feed.altefen.AlteFenFieldInjector.setPostAdapter(fragment, feedListState);
        com.welleno.android.ui.feed.altefen.AlteFenFieldInjector.setShareRepository(fragment,
                new app.mentions.RecipientMentionProvider(dataManager));
        com.welleno.android.ui.feed.altefen.AlteFenFieldInjector.setAttachmentUploader(fragment,
                new app.image.loading.AttachmentImageSource(context, cacheManager));
        // The share tracker is the shared composer presenter, also given to the link sheet,
        // feature settings, gallery organiser and assistant chooser.
        com.welleno.android.ui.feed.altefen.AlteFenFieldInjector.setShareTracker(fragment, alteFenPresenter());
    }

    /** The alias picker: the account's aliases, the pick kept for the share box. */
    public void inject(alias.picker.ChooseAliasFragment fragment) {
        // Alias picker: a new search presenter and the shared alias state.
        fragment.setSearchPresenter(new alias.picker.AliasSearchPresenter(dataManager));
        fragment.setChooseAliasState(chooseAliasState);
    }

    /** The writing assistant's chooser reads the text of the post being composed. */
    @Override
    public void inject(assist.editor.AssistEditorFragment fragment) {
        fragment.alteFenPresenter = alteFenPresenter();
    }

    /** Boosting a post: its options, and the audience and feature updates they lead to. */
    @Override
    public void inject(app.boost.BoostPostFragment fragment) {
        // Boost: audience presenter, boost presenter and adapter, all new.
        app.boost.FragmentFieldSetters.setTargetField(fragment, new app.feed.expand.ExpandFeedAudiencePresenter(dataManager));
        app.boost.FragmentFieldSetters.setOwnerField(fragment, new app.boost.BoostPostPresenter(dataManager));
        app.boost.FragmentFieldSetters.setHostField(fragment, new app.boost.BoostPostAdapter());
    }

    /** The gallery organiser: its rows, the post's media and the image-size cache. */
    @Override
    public void inject(app.altefen.GalleryOrganiserFragment fragment) {
        // A gallery adapter on the data and config managers, a new media presenter, the shared
        // composer presenter and a new image cache.
        app.altefen.AlteFenFieldSetters.injectAdapter(fragment, new app.altefen.gallery.GalleryAdapter(dataManager, configManager));
        app.altefen.AlteFenFieldSetters.injectPresenter(fragment, new app.altefen.AlteFenMediaPresenter());
        app.altefen.AlteFenFieldSetters.injectAlteFenPresenter(fragment, alteFenPresenter());
        app.altefen.AlteFenFieldSetters.injectImageCache(fragment,
                new app.image.loading.AttachmentImageSource(context, cacheManager));
    }

    /** A gallery item's options sheet. */
    @Override
    public void injectGalleryBottomSheet(app.gallery.sheet.GalleryBottomSheet sheet) {
        // Gallery sheet: data and config managers, set directly.
        sheet.dataManager = dataManager;
        sheet.configManager = configManager;
    }

    /** A sheet that shows one screen: the bus it tells of its dismissal. */
    @Override
    public void injectContentBottomSheet(app.bottomsheet.ContentBottomSheet sheet) {
        sheet.rxEventBus = eventBus;
    }

    /** A comment's menu: the data manager it reads the moderation setting from. */
    @Override
    public void injectCommentActionSheet(feed.comment.CommentActionSheet sheet) {
        // The bus goes into featureManager and the data manager into dataManager.
        sheet.featureManager = eventBus;
        sheet.dataManager = dataManager;
    }

    /** A feed card's menu sheet: the bus and the data manager it reads the post's options from. */
    @Override
    public void injectFeedEventMenuSheet(app.feed.menu.FeedEventMenuSheet sheet) {
        sheet.sessionStore = eventBus;
        sheet.dataManager = dataManager;
    }

    /** The share box's preview of a post as the feed will show it. */
    @Override
    public void injectPreview(com.welleno.android.ui.feed.altefen.preview.FeedEventPreview view) {
        // Preview: colorizer, a handler bound to the view's context, data manager, markdown
        // renderer and bus.
        com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewFieldInjector.setPreviewListener(view, brandingColorizer);
        com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewFieldInjector.setPreviewDelegate(view, deepLinkHandler(view.getContext()));
        com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewFieldInjector.setPreviewSource(view, dataManager);
        com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewFieldInjector.setPreviewCallback(view, markdownRenderer);
        com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewFieldInjector.setPreviewRepository(view, eventBus);
    }

    @Override
    public void inject(com.welleno.android.core.ui.image.coil.CoilImageView view) {
        // Reached directly for Coil image views and, through the cast above, for
        // BlinkImageViewImpl.
        com.welleno.android.core.ui.image.coil.AsyncImageViewFieldSetter.injectLoader(view, cacheManager);
        com.welleno.android.core.ui.image.coil.AsyncImageViewFieldSetter.injectSettings(view, configManager);
        com.welleno.android.core.ui.image.coil.AsyncImageViewFieldSetter.injectImageLoader(view, dataManager);
    }

    @Override
    public void injectBanner(com.welleno.android.core.ui.Banner banner) {
        com.welleno.android.core.ui.BannerBindings.setBannerCallback(banner, brandingColorizer);
    }

    @Override
    public void injectReadMoreTextView(com.welleno.android.ui.widget.ReadMoreTextView view) {
        com.welleno.android.ui.widget.ReadMoreTextViewInjections.injectRepository(view, dataManager);
    }

    @Override
    public void injectAvatarCard(com.welleno.android.core.ui.avatar.AvatarCard avatarCard) {
        avatarCard.brandingService = brandingColorizer;
        avatarCard.dataManager = dataManager;
    }

    @Override
    public void injectButton(Button button) {
        ButtonBindings.setButtonCallback(button, brandingColorizer);
    }

    @Override
    public void injectVideoPlayerView(com.welleno.android.ui.base.video.widget.VideoPlayerView videoPlayerView) {
        // The player gets the API client, config manager, data manager and bus through the static
        // setters.
        com.welleno.android.ui.base.video.widget.VideoPlayerViewFieldInjector.injectPlayerEngine(videoPlayerView, apiClient);
        com.welleno.android.ui.base.video.widget.VideoPlayerViewFieldInjector.injectEventBus(videoPlayerView, configManager);
        com.welleno.android.ui.base.video.widget.VideoPlayerViewFieldInjector.injectSettings(videoPlayerView, dataManager);
        com.welleno.android.ui.base.video.widget.VideoPlayerViewFieldInjector.injectAnalytics(videoPlayerView, eventBus);
    }

    @Override
    public void injectFABWithMenu(com.welleno.android.core.ui.FABWithMenu fab) {
        com.welleno.android.core.ui.FABWithMenuBindings.setFABWithMenuCallback(fab, brandingColorizer);
    }

    // A new controller per call, with its own hub adapter, sync view model and recorder; the hub
    // and subfolder screens don't share one.
    private hub.SuggestedHubController suggestedHubController() {
        return new hub.SuggestedHubController(dataManager, brandingColorizer, new folder.sync.HubItemAdapter() { },
                new folder.sync.HubSyncViewModel(dataManager), new folder.sync.HubAnalyticsRecorder(dataManager));
    }

    // A new handler per call, each with its own navigator and open tracker on the shared bus.
    private FolderActionHandler folderActionHandler() {
        return new FolderActionHandler(eventBus, dataManager, new FeedActionNavigator(eventBus),
                new FolderOpenTracker(dataManager), configManager);
    }

    // Base members first, then polling with the application context and a new polling presenter.
    private void injectLoaderActivity(LoaderActivity activity) {
        injectBaseActivity(activity);
        // The application context, not the activity, is the polling context.
        SessionPollingFieldInjector.setPollingContext(activity, context);
        SessionPollingFieldInjector.setPollingPresenter(activity, new SessionPollingPresenter(dataManager));
    }

    /** The members every activity takes from BaseActivity. */
    private void injectBaseActivity(BaseActivity activity) {
        // Every activity inject method here begins with this call, directly or through
        // injectLoaderActivity.
        activity.dataManager = dataManager;
        activity.brandingService = brandingColorizer;
        activity.rxEventBus = eventBus;
        activity.markdownProvider = markdownRenderer;
        activity.analyticsService = attachmentUploadManager;
        // Each activity gets its own navigation contracts object.
        activity.setContracts(new MainActivityKeyModule());
        activity.apiService = apiClient;
    }

    /** Takes the application context module, then builds the component. */
    public static final class Builder {
        /**
         * Null until a() is called; b() without it throws a NullPointerException at
         * provideContext.
         */
        private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

        /**
         * Returns this so the calls chain.
         */
        public Builder a(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
            return this;
        }

        public AppComponent2 b() {
            // Each call builds a separate component with its own bus, data manager and state
            // holders, so two calls give two components that share none of them.
            return new AppComponent2(applicationContextModule.provideContext());
        }
    }
}
