package com.welleno.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;

import server.WorkplaceServer;

/**
 * An organisation that enforces biometrics gets the app lock over the main screen once the account
 * syncs: the device's prompt opens; a failed attempt offers to try again or log out; a successful
 * one takes the lock away and records the check.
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

  private static androidx.fragment.app.Fragment lock(Activity main) {
    return ((FragmentActivity) main).getSupportFragmentManager()
        .findFragmentByTag(app.auth.BiometricProtectDeviceFragment.Companion.getTag());
  }
}
