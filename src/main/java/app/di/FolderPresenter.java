package app.di;

import A6.c_2;

import app.branding.b_2;

import com.welleno.android.BlinkApplication;
import com.welleno.android.core.data.G2_2;
import com.welleno.android.core.data.s1_2;

import cache.a_2;

/**
 * Field injection for BlinkApplication.
 */
public final class FolderPresenter {
    /**
     * Each method only assigns one field and does no null check, so a null argument is stored as
     * given. Calls do not depend on each other and can come in any order.
     */
    public static void injectG(final BlinkApplication instance, final g7.k_2 injected) { instance.g = injected; }
    public static void injectD(final BlinkApplication instance, final b_2 injected) { instance.d = injected; }
    public static void injectH(final BlinkApplication instance, final a_2 injected) { instance.h = injected; }
    public static void injectE(final BlinkApplication instance, final c_2 injected) { instance.e = injected; }
    public static void injectC(final BlinkApplication instance, final s1_2 injected) { instance.c = injected; }
    public static void injectF(final BlinkApplication instance, final G2_2 injected) { instance.f = injected; }
}
