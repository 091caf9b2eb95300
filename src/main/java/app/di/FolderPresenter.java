/*
 * Static setters that each write one field of a BlinkApplication directly, with no checks beyond
 * their parameter types; one instance can be given all six fields in any order.
 */
package app.di;

import app.branding.BrandingColorizer;
import app.intercom.AccountPreferences;

import com.welleno.android.BlinkApplication;
import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;

import cache.CacheManager;

/**
 * Field injection for BlinkApplication.
 */
public final class FolderPresenter {
    /**
     * g takes Object, so any value fits; each of the other setters accepts only its own dependency
     * type.
     */
    public static void injectG(final BlinkApplication instance, final Object injected) { instance.g = injected; }
    public static void injectD(final BlinkApplication instance, final BrandingColorizer injected) { instance.d = injected; }
    public static void injectH(final BlinkApplication instance, final CacheManager injected) { instance.h = injected; }
    public static void injectE(final BlinkApplication instance, final AccountPreferences injected) { instance.e = injected; }
    public static void injectC(final BlinkApplication instance, final DataManager injected) { instance.c = injected; }
    public static void injectF(final BlinkApplication instance, final EventBus injected) { instance.f = injected; }
}
