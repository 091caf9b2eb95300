package com.welleno.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.biometric.BiometricMode;
import app.biometric.BiometricProtectAction;
import com.welleno.android.ui.main.MainActivity;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;

import server.WorkplaceServer;

/**
 * An organisation that enforces biometrics gets the app lock over the main screen once the account
 * syncs: the device's prompt opens; a finger it does not recognise leaves the prompt open; a failed
 * attempt offers to try again or log out; a successful one takes the lock away and records the check.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricLockTest {
  @Test
  public void enforcedBiometricsLockTheAppUntilTheUserUnlocks() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.setEnforceBiometrics(true);
    BlinkApplication app = (BlinkApplication) RuntimeEnvironment.getApplication();
    shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
    ShadowBiometricPrompt.reset();
    app.c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();

    Activity main = AppHost.launch();
    AppHost.await("the biometric prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Your app is protected"));

    // A finger the device does not recognise leaves the prompt open for another try.
    ShadowBiometricPrompt.failCurrentSessionOnce();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
    assertFalse(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Unlock failed"));

    ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts");
    AppHost.await("the failed state", () -> AppHost.visibleTexts(main).contains("Unlock failed"));
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Log out"));
    assertNull(app.c.getLastAuthTime());

    AppHost.text(main.getWindow().getDecorView(), "Try again").performClick();
    ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
    AppHost.await("the lock to go", () -> lock(main) == null);
    assertFalse(AppHost.visibleTexts(main).contains("Unlock failed"));
    assertNotNull(app.c.getLastAuthTime());
  }

  /**
   * Content that asks for biometrics on a device with a screen lock, while the app lock is off: the
   * protect screen in content mode names the content protected, and offers no screen lock set-up.
   */
  @Test
  public void contentCheckOnALockedDeviceShowsTheContentProtected() throws Exception {
    AppHost.signIn();
    BlinkApplication app = (BlinkApplication) RuntimeEnvironment.getApplication();
    shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
    ShadowBiometricPrompt.reset();
    Activity main = AppHost.launch();

    ((MainActivity) main).getRxEventBus().post(
        new BiometricProtectAction(BiometricMode.Verify.INSTANCE, false, success -> Unit.INSTANCE));
    AppHost.await("the protect screen", () -> lock(main) != null && lock(main).isResumed());
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Your app is protected"));
    assertFalse(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Protect this content"));
  }

  private static androidx.fragment.app.Fragment lock(Activity main) {
    return ((FragmentActivity) main).getSupportFragmentManager()
        .findFragmentByTag(app.auth.BiometricProtectDeviceFragment.Companion.getTag());
  }
}
