package app.di;

import android.content.Context;

import androidx.room.Room;

import analytics.MixpanelTracker;

import app.branding.BrandingColorizer;
import app.intercom.AccountPreferences;
import app.intercom.NoOpIntercomHelper;
import app.main.di.MainActivityKeyModule;
import app.main.di.ShareComponents;

import cache.CacheManager;

import com.welleno.android.BlinkApplication;
import com.welleno.android.core.data.ConfigManager;
import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;
import com.welleno.android.core.data.FcmTokenProvider;
import com.welleno.android.core.data.WebDataCleaner;
import com.welleno.android.core.data.local.BlinkDatabase;
import com.welleno.android.core.data.local.DatabaseMigration;
import com.welleno.android.core.data.local.SecurityHelper;

import crypto.CryptoManager;

import mixpanel.MixpanelApi;

import network.api.ApiClient;

import relay.Relay;

/**
 * The app's component. It builds the application's objects once, on the first injection, and hands
 * them in through the injector interfaces it implements. It serves the application, activity,
 * fragment and view levels itself, so each screen's injector is one more interface here.
 */
public final class AppComponent2
        implements ApplicationInjector,
        ie.b_2.b_3,
        ie.a_2.a_3,
        ie.f_2.a_2,
        ie.i_2.b_2,
        le.a_2 {
    private static final String DATABASE_NAME = "blink_database";

    private final Context context;
    private final EventBus eventBus = new EventBus();
    private final ConfigManager configManager;
    private final AccountPreferences accountPreferences = new NoOpIntercomHelper();
    private final DataManager dataManager;
    private final BrandingColorizer brandingColorizer;
    private final CacheManager cacheManager;

    private AppComponent2(Context context) {
        this.context = context;
        configManager = new ConfigManager(context);
        dataManager = new DataManager(
                context,
                new ApiClient(context, configManager),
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
                Relay.create(),
                Relay.create(),
                Relay.create(),
                D5.c_2.create(),
                new FcmTokenProvider(),
                new MixpanelTracker(new MixpanelApi(context), configManager, context));
        brandingColorizer = new BrandingColorizer(context, dataManager);
        cacheManager = new CacheManager(context);
    }

    private static BlinkDatabase database(Context context) {
        DatabaseMigration m = DatabaseMigration.INSTANCE;
        return Room.databaseBuilder(context, BlinkDatabase.class, DATABASE_NAME)
                .addMigrations(m.getMIGRATION_77_78(), m.getMIGRATION_78_79(), m.getMIGRATION_79_80(),
                        m.getMIGRATION_80_81(), m.getMIGRATION_81_82(), m.getMIGRATION_82_83(),
                        m.getMIGRATION_83_84(), m.getMIGRATION_84_85(), m.getMIGRATION_85_86(),
                        m.getMIGRATION_86_87(), m.getMIGRATION_87_88(), m.getMIGRATION_88_89(),
                        m.getMIGRATION_89_90(), m.getMIGRATION_90_91(), m.getMIGRATION_91_92(),
                        m.getMIGRATION_92_93(), m.getMIGRATION_93_94(), m.getMIGRATION_94_95(),
                        m.getMIGRATION_95_96(), m.getMIGRATION_96_97(), m.getMIGRATION_97_98(),
                        m.getMIGRATION_98_99(), m.getMIGRATION_99_100(), m.getMIGRATION_100_101(),
                        m.getMIGRATION_101_102(), m.getMIGRATION_102_103(), m.getMIGRATION_103_104(),
                        m.getMIGRATION_104_105(), m.getMIGRATION_105_106(), m.getMIGRATION_106_107(),
                        m.getMIGRATION_107_108(), m.getMIGRATION_108_109(), m.getMIGRATION_109_110(),
                        m.getMIGRATION_110_111(), m.getMIGRATION_111_112(), m.getMIGRATION_112_113(),
                        m.getMIGRATION_113_114(), m.getMIGRATION_114_115(), m.getMIGRATION_115_116(),
                        m.getMIGRATION_116_117(), m.getMIGRATION_117_118(), m.getMIGRATION_118_119(),
                        m.getMIGRATION_119_120())
                .build();
    }

    public static Builder a() {
        return new Builder();
    }

    @Override
    public void inject(BlinkApplication application) {
        FolderPresenter.injectC(application, dataManager);
        FolderPresenter.injectD(application, brandingColorizer);
        FolderPresenter.injectE(application, accountPreferences);
        FolderPresenter.injectF(application, eventBus);
        FolderPresenter.injectH(application, cacheManager);
    }

    /** Takes the application context module, then builds the component. */
    public static final class Builder {
        private je.a_2 applicationContextModule;

        public Builder a(je.a_2 applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
            return this;
        }

        public AppComponent2 b() {
            return new AppComponent2(applicationContextModule.provideContext());
        }
    }
}
