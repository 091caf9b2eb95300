package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.feed.QuestionAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.feature.bottombanner.BottomBanner;
import com.welleno.android.feature.bottombanner.BottomBannerViewIds;
import com.welleno.android.ui.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * The tasks banner shows the survey the server holds; the user opens it, answers, and the server
 * records it; Done closes it, past its wizard. From the tasks list, the answered survey leaves the
 * list and its count.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyAnswerTest {
  @Test
  public void surveyFromTheBannerIsAnswered() throws Exception {
    WorkplaceServer server = AppHost.serve();
    JsonObject question = new JsonObject();
    question.addProperty("question_id", "q1");
    question.addProperty("question", "Do you enjoy your work?");
    question.addProperty("response_type", "yes_no");
    JsonArray questions = new JsonArray();
    questions.add(question);
    // A second page, so the back button shows beside the send button.
    question = question.deepCopy();
    question.addProperty("question_id", "q2");
    question.addProperty("question", "Would you recommend the team?");
    questions.add(question);
    JsonObject survey = new JsonObject();
    survey.addProperty("title", "Team pulse");
    survey.add("questions", questions);
    String surveyId = server.addSurvey(survey);
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();

    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    BottomBanner banner = await(main, () -> {
      BottomBanner shown = AppHost.find(decor, BottomBanner.class);
      return shown != null && shown.isShown() && AppHost.visibleTexts(main).contains("Tasks to do") ? shown : null;
    }, "the tasks banner");
    assertTrue(AppHost.visibleTexts(main).contains("1 task"));
    AppHost.tap(decor, banner.findViewById(BottomBannerViewIds.containerViewId));

    // The first survey opens over its wizard, which the user skips.
    AppHost.tap(decor, await(main, () -> AppHost.text(decor, "Skip"), "the survey wizard"));
    await(main, () -> AppHost.text(decor, "Yes"), "the question");
    assertTrue(AppHost.visibleTexts(main).contains("Do you enjoy your work?"));
    answerYes(main);

    await(main, () -> server.surveyAnswer(surveyId, "q2"), "the recorded answer");
    assertEquals("yes", server.surveyAnswer(surveyId, "q1"));
    assertEquals("yes", server.surveyAnswer(surveyId, "q2"));

    // Done closes the survey, back to the hub: the wizard, seen, is not beneath it.
    AppHost.tap(decor, await(main, () -> AppHost.text(decor, "Done"), "the survey's Done"));
    await(main, () -> AppHost.fragment(main, "app.feed.SurveyFragment") == null ? true : null, "the survey closed");
    assertTrue(AppHost.visibleTexts(main).toString(), !AppHost.visibleTexts(main).contains("How surveys work"));
    // No task left: the banner, "1 task" still its text, slides out below the hub's edge.
    await(main, () -> banner.getGlobalVisibleRect(new android.graphics.Rect()) ? null : true, "the banner slid out");
  }

  /**
   * From the tasks list, past the wizard: the answered survey leaves the list and its count, and
   * the survey's Done returns to the list.
   */
  @Test
  public void answeredSurveyLeavesTheTasksList() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String surveyId = server.addSurvey(survey("Team pulse"));
    server.addSurvey(survey("Office move"));
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    // A sync's survey page, fetched before the answer and stored after it, would list the survey again.
    Activity main = AppHost.launchAfterSyncs(server);
    View decor = main.getWindow().getDecorView();

    tapTasksBanner(main, "2 tasks");
    View card = await(main, () -> AppHost.text(decor, "2 tasks to do") != null ? AppHost.text(decor, "Team pulse") : null, "the survey in the list");
    while (!card.hasOnClickListeners()) card = (View) card.getParent();
    card.performClick();
    AppHost.tap(decor, await(main, () -> AppHost.text(decor, "Skip"), "the survey wizard"));
    // The survey's own fetch, stored after the answer, would store it unanswered: a reader answers
    // once it is in and the question read, while the store, queued behind a sync's writes, lands.
    AppHost.await("the survey's fetch", () -> server.requests().contains("GET /surveys/" + surveyId));
    long read = System.currentTimeMillis() + 2_000;
    AppHost.await("the question read", () -> System.currentTimeMillis() >= read);
    answerYes(main);
    await(main, () -> server.surveyAnswer(surveyId, "q1"), "the recorded answer");

    AppHost.tap(decor, await(main, () -> AppHost.text(decor, "Done"), "the survey's Done"));
    View list = await(main, () -> AppHost.view(main, "app.feed.TasksFragment"), "the tasks list");
    await(main, () -> AppHost.text(list, "1 task to do") != null && AppHost.text(list, "Office move") != null ? true : null, "one task left");
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.text(decor, "Team pulse") == null);
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.text(decor, "How surveys work") == null);
  }

  /** The last question, answered, leaves the send button reading Submit. */
  @Test
  public void lastQuestionAnsweredShowsSubmit() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String surveyId = server.addSurvey(survey("Team pulse"));
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    Activity main = AppHost.launchAfterSyncs(server);
    View decor = main.getWindow().getDecorView();

    tapTasksBanner(main, "1 task");
    AppHost.tap(decor, await(main, () -> AppHost.text(decor, "Skip"), "the survey wizard"));
    AppHost.await("the survey's fetch", () -> server.requests().contains("GET /surveys/" + surveyId));
    long read = System.currentTimeMillis() + 2_000;
    AppHost.await("the question read", () -> System.currentTimeMillis() >= read);
    TextView send = (TextView) answeredSendButton(main);
    assertEquals("Submit", String.valueOf(send.getText()));
  }

  private static JsonObject survey(String title) {
    return JsonParser.parseString("{\"title\":\"" + title + "\",\"questions\":[{\"question_id\":\"q1\","
        + "\"question\":\"Ready?\",\"response_type\":\"yes_no\"}]}").getAsJsonObject();
  }

  /** Opens the hub tab and taps its tasks banner once it shows the count. */
  private static void tapTasksBanner(Activity main, String count) {
    View decor = main.getWindow().getDecorView();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    BottomBanner banner = await(main, () -> {
      BottomBanner shown = AppHost.find(decor, BottomBanner.class);
      return shown != null && shown.isShown() && AppHost.text(shown, count) != null ? shown : null;
    }, "the tasks banner");
    AppHost.tap(decor, banner.findViewById(BottomBannerViewIds.containerViewId));
  }

  /** Answers the shown yes/no questions with Yes, page by page, and sends them with the send button. */
  private static void answerYes(Activity main) {
    // Tapped at once, with no idle after the check, so no store can show the questions afresh in between.
    AppHost.tap(main.getWindow().getDecorView(), answeredSendButton(main));
  }

  /** Answers the shown yes/no questions with Yes, page by page; returns the enabled send button. */
  private static View answeredSendButton(Activity main) {
    View decor = main.getWindow().getDecorView();
    // The question is shown again, unanswered, when the survey's sync stores it after it first
    // showed: a new page adapter, its answers empty, the send button as it was. As a user would,
    // the answer is given again until the questions shown hold it.
    View send = null;
    long deadline = System.currentTimeMillis() + 90_000;
    while (send == null && System.currentTimeMillis() < deadline) {
      View yes = await(main, () -> onScreen(decor, "Yes"), "the question");
      // The answer button holds the label; the finger lands on the button itself.
      while (!yes.hasOnClickListeners()) {
        yes = (View) yes.getParent();
      }
      View pager = yes;
      while (!(pager instanceof ViewPager2)) {
        pager = (View) pager.getParent();
      }
      int page = ((ViewPager2) pager).getCurrentItem();
      tapOn(yes);
      long answered = System.currentTimeMillis() + 5_000;
      // An answer on a page before the last moves to the next page.
      while (send == null && System.currentTimeMillis() < answered && ((ViewPager2) pager).getCurrentItem() == page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View next = decor.findViewById(AppHost.id("primaryButton"));
        QuestionAdapter adapter = (QuestionAdapter) ((ViewPager2) pager).getAdapter();
        boolean held = adapter.getResponses().size() == adapter.getItemCount();
        send = next != null && next.isShown() && next.isEnabled() && held ? next : null;
      }
    }
    assertTrue("No send button in " + AppHost.visibleTexts(main), send != null);
    return send;
  }

  /** The shown text view reading text on the screen (not on a page beside it), or null. */
  private static View onScreen(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()
        && view.getGlobalVisibleRect(new Rect())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = onScreen(((ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  private static void tapOn(View view) {
    long now = android.os.SystemClock.uptimeMillis();
    float x = view.getWidth() / 2f;
    float y = view.getHeight() / 2f;
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static <T> T await(Activity activity, java.util.function.Supplier<T> value, String what) {
    long deadline = System.currentTimeMillis() + 90_000;
    T found;
    while ((found = value.get()) == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    if (found == null) {
      AppHost.dumpThreads();
    }
    assertTrue("No " + what + " in " + AppHost.visibleTexts(activity), found != null);
    return found;
  }
}
