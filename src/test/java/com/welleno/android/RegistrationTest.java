/*
 * Drives registration through activities built as the system would build them. follow drains
 * Robolectric's started-activity queue, builds each activity with setup and keeps the last one in
 * the shared field shown, which fragment, until and the tests all read. openNameForm runs the
 * common path: get started, enter the new email, create the account and type the server-issued
 * code one box at a time until NameFragment appears. The first test goes on through the name,
 * confirmation and photo steps and checks that the uploaded photo is square. The second test
 * starts the waiting-list intent directly, and the third rebuilds the name form and checks the
 * email.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.di.ResourceIds;
import app.hilt2.WaitingListFragment;
import app.onboarding.NameFragment;
import app.registration.photo.ProfilePhotoFragment;
import ui.bottomsheet.BottomSheetFragment;

import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.ui.login.welcome.WelcomeCarouselActivity;
import com.welleno.android.ui.registration.RegistrationActivity;
import com.welleno.android.ui.widget.CodeInputView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.WorkplaceServer;

/** A new email registers and goes through onboarding; one of another domain is on the waiting list. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
  private static final String NEW_EMAIL = "sam@example.com";
  private static final String OUTSIDE_EMAIL = "jo@elsewhere.org";

  /**
   * The latest activity from launch or follow; fragment and until search only this one.
   */
  private Activity shown;

  @Test
  public void newEmailAtTheOrganisationsDomainRegistersAndFinishesOnboarding() throws Exception {
    WorkplaceServer server = openNameForm();
    assertTrue(AppHost.visibleTexts(shown).toString(), AppHost.visibleTexts(shown).containsAll(List.of("First name", "Last name")));
    // On this form, email_input and password_input take the first and last name, and first name
    // must sit above last.
    assertTrue(shown.findViewById(id("email_input")).getBottom() <= shown.findViewById(id("password_input")).getTop());
    ((com.welleno.android.core.ui.EditText) shown.findViewById(id("email_input"))).setText("Sam");
    ((com.welleno.android.core.ui.EditText) shown.findViewById(id("password_input"))).setText("Rivera");
    // Lets changes posted by the text setters run before Continue is tapped.
    idle();
    AppHost.tap(shown.getWindow().getDecorView(), AppHost.text(shown.getWindow().getDecorView(), "Continue"));

    // Joining all visible texts into one string lets "Privacy policy" match even when it is split
    // across views.
    until(() -> fragment("ConfirmRegistrationFragment") != null
        && String.join("", AppHost.visibleTexts(shown)).contains("Privacy policy"));
    shown.findViewById(ResourceIds.actionButton).performClick();

    until(() -> fragment("ProfilePhotoFragment") instanceof ProfilePhotoFragment);
    assertEquals("confirmed", server.accountStatus(NEW_EMAIL));
    assertTrue(server.requests().contains("POST /register/profile"));
    // "SR" is the initials of Sam Rivera, shown as the avatar before any photo is set.
    assertTrue(AppHost.visibleTexts(shown).contains("SR"));

    // A photo picked for the step (a tap on the avatar) is cropped to a square, and Continue uploads the cropped photo.
    AppHost.tap(shown.getWindow().getDecorView(), shown.findViewById(id("avatar")));
    idle();
    Fragment sheet = fragment("ProfilePhotoFragment").getChildFragmentManager().findFragmentByTag(BottomSheetFragment.Companion.getTAG());
    // Finds the "Remove" text, then climbs parents to the GenericListItemView row, which is the
    // view that takes the click.
    View pick = AppHost.text(sheet.getView(), "Remove");
    while (!(pick instanceof GenericListItemView)) {
      pick = (View) pick.getParent();
    }
    pick.performClick();
    // The picker is only recorded as started for a result; receiveResult below answers it with the
    // file's URI.
    ShadowActivity.IntentForResult asked = shadowOf(shown).getNextStartedActivityForResult();
    File picked = new File(shown.getCacheDir(), "me.png");
    try (FileOutputStream out = new FileOutputStream(picked)) {
      // A 40 × 30 PNG, wider than it is tall, so the square crop is visible in the upload.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(shown).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    until(() -> fragment("CropperFragment") != null
        && ((ImageView) shown.findViewById(id("crop_image"))).getDrawable() != null);
    // Confirms the crop, which returns to ProfilePhotoFragment with Continue.
    shown.findViewById(id("third_label")).performClick();
    until(() -> fragment("ProfilePhotoFragment") != null && AppHost.visibleTexts(shown).contains("Continue"));
    AppHost.tap(shown.getWindow().getDecorView(), shown.findViewById(id("primary_button")));
    until(() -> server.profilePhotoOf(NEW_EMAIL) != null);
    byte[] uploaded = server.profilePhotoOf(NEW_EMAIL);
    Bitmap photo = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
    // Cropping to a square keeps the shorter side: 40 × 30 becomes 30 × 30.
    assertEquals(30, photo.getWidth());
    assertEquals(30, photo.getHeight());
  }

  @Test
  public void emailAtAnotherDomainLandsOnTheWaitingList() throws Exception {
    AppHost.serve();
    shown = AppHost.launch();

    // What the sign-in screen starts for an email whose login methods say it is on the waiting list.
    shown.startActivity(RegistrationActivity.Companion.createWaitingListIntent(shown, OUTSIDE_EMAIL));
    follow();

    assertTrue(fragment("WaitingListFragment") instanceof WaitingListFragment);
    assertTrue(AppHost.visibleTexts(shown).contains(OUTSIDE_EMAIL));

    // Its first button opens the organisation's blog in a custom tab.
    AppHost.tap(shown.getWindow().getDecorView(), shown.findViewById(id("primaryButton")));
    Intent[] blog = new Intent[1];
    // The one-element array lets the lambda hand the intent it found out to the assertion.
    AppHost.await("the blog", () -> (blog[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    // Read straight from the queue without follow, so this URL intent is never built as an
    // activity.
    assertEquals("https://company.example/blog", blog[0].getDataString());

    // Going back from the waiting list empties the back stack: a signed-out user starts over.
    shown.onBackPressed();
    // Runs the back handling, which starts the welcome carousel and finishes this activity.
    idle();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(WelcomeCarouselActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(shown.isFinishing());
  }

  /** A name form the system rebuilds, as after a rotation, still puts the email into the registration. */
  @Test
  public void rebuiltNameFormKeepsTheEmail() throws Exception {
    openNameForm();
    // Swaps the live name form for a fresh NameFragment; the email is then read from the
    // activity's registration manager.
    AppHost.rebuild(fragment("NameFragment"), new NameFragment());
    idle();

    assertEquals(NEW_EMAIL, ((RegistrationActivity) shown).getRegistrationManager().getEmail());
  }

  /** Starts the app, creates an account for the new email, enters its code and waits for the name form. */
  private WorkplaceServer openNameForm() throws Exception {
    WorkplaceServer server = AppHost.serve();
    shown = AppHost.launch();

    shown.findViewById(id("getStartedButton")).performClick();
    // Builds the activity that getStartedButton started before its input field is used.
    follow();
    ((com.welleno.android.core.ui.EditText) shown.findViewById(id("input_field"))).setText(NEW_EMAIL);
    idle();
    shown.findViewById(id("secondary_button")).performClick();
    until(() -> fragment("RegisterAccountFragment") != null);

    // Create account: the server registers the email and sends a code to verify it.
    assertTrue(AppHost.visibleTexts(shown).toString(), AppHost.visibleTexts(shown).contains("Create your account"));
    AppHost.tap(shown.getWindow().getDecorView(), AppHost.text(shown.getWindow().getDecorView(), "Create account"));
    until(() -> shown.findViewById(ResourceIds.codeInput) != null);
    // After Create account, the server holds the email as "verify" until the code is entered.
    assertEquals("verify", server.accountStatus(NEW_EMAIL));
    String code = server.issueOneTimePassword(NEW_EMAIL);
    List<? extends EditText> boxes = ((CodeInputView) shown.findViewById(ResourceIds.codeInput)).getEditTexts();
    // One character per box, idling after each so that each box's change is handled before the
    // next is filled.
    for (int i = 0; i < code.length(); i++) {
      boxes.get(i).setText(code.substring(i, i + 1));
      idle();
    }

    until(() -> fragment("NameFragment") != null);
    return server;
  }

  private Fragment fragment(String simpleName) {
    // Without a FragmentActivity there is no support fragment manager to search, so the result is
    // null.
    if (!(shown instanceof FragmentActivity)) {
      return null;
    }
    for (Fragment fragment : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
      // Matches by simple class name and only once the fragment's view exists, so callers wait for
      // a shown form and not merely an added one.
      if (fragment.getClass().getSimpleName().equals(simpleName) && fragment.getView() != null) {
        return fragment;
      }
    }
    return null;
  }

  /** Idles the main looper and follows started activities until the condition holds, up to 90 s. */
  private void until(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 90_000;
    while (true) {
      // Each pass follows first, so an activity started while waiting becomes shown before the
      // condition is tested.
      follow();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        // The timeout names the current activity and its visible texts, to show where the flow
        // stopped.
        throw new AssertionError("Not shown in time: " + shown.getClass().getSimpleName() + " "
            + AppHost.visibleTexts(shown));
      }
      Thread.sleep(50);
    }
  }

  /** Starts each activity the app has started, as the system would, and keeps the last one. */
  private void follow() {
    idle();
    Intent next;
    // Drains every queued intent; when several are queued, the last one built becomes shown.
    while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
      // Intents without a component, such as a URL opened in a browser, name no activity class and
      // are skipped.
      if (next.getComponent() == null) {
        continue;
      }
      try {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        shown = Robolectric.buildActivity(type, next).setup().get();
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
      idle();
    }
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

}
