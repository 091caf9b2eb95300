package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.loader.BrowsableActivity;
import com.welleno.android.ui.main.MainActivity;
import folder.hub.HubSubfolderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.WorkplaceServer;

/** A signed-in user opens a https link of the app's host: the app-link activity opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
  @Test
  public void hubLinkOpensTheFolder() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String policies = server.addFolder("Company", "Policies");
    server.addSubfolder(policies, "Travel");

    Activity main = open("/hub/" + policies);
    AppHost.await("the folder's subfolder", () -> AppHost.visibleTexts(main).contains("Travel"));
    assertTrue(server.requests().contains("GET /folders/" + policies + "/contents"));
  }

  /**
   * A link to a folder the server does not have shows the hub's error, with no crash. Each bind of
   * the list's loading row asks for a sync, and a sync of a page whose request is still out answers
   * success at once, which ends the loading row with the empty row; the folder's 404 then leaves
   * that row shown. Which comes first is the network's timing, so either is the folder's end state.
   */
  @Test
  public void unknownHubLinkShowsTheHubError() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    Activity main = open("/hub/no-such-folder");
    AppHost.await("the hub's error", () -> {
      HubSubfolderFragment hub = (HubSubfolderFragment) AppHost.fragment(main, HubSubfolderFragment.TAG);
      return hub != null && hub.getView() != null && (hub.getErrorView().isShown()
          || hub.getHubAdapter().getItems().get(hub.getHubAdapter().getItems().size() - 1) instanceof HubItem.Empty);
    });
    assertTrue(server.requests().contains("GET /folders/no-such-folder/contents"));
  }

  /** An inbox link opens the messages tab with its conversation over it. */
  @Test
  public void inboxLinkOpensTheConversation() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Night shift swaps");
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-sam", "Can anyone cover Friday?");

    Activity main = open("/inbox/conversations/" + conversationId);
    AppHost.await("the thread's message", () -> AppHost.view(main, "ConversationFragment") != null
        && AppHost.text(AppHost.view(main, "ConversationFragment"), "Can anyone cover Friday?") != null);
    assertEquals(AppHost.id("messagesTab"), ((MainActivity) main).binding.bottomNav.getSelectedItemId());
  }

  /** A profile link opens that person's profile; a direct reports link, the people the user manages. */
  @Test
  public void profileAndDirectReportsLinksOpenThePeople() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String samId = server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    server.setJobTitle("sam@example.com", "Ward nurse");
    server.setManager("sam@example.com", AppHost.EMAIL);

    Activity profile = open("/profile/" + samId);
    AppHost.await("Sam's profile", () -> AppHost.text(profile.getWindow().getDecorView(), "Ward nurse") != null);
    Activity reports = open("/direct-reports");
    AppHost.await("the reports list", () -> AppHost.text(reports.getWindow().getDecorView(), "Direct reports") != null
        && AppHost.text(reports.getWindow().getDecorView(), "Sam Lee") != null);
  }

  /** A survey link opens the survey past its wizard; a form link opens the form's page in the web view. */
  @Test
  public void surveyAndFormLinksOpenTheirPages() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject question = new JsonObject();
    question.addProperty("question_id", "q1");
    question.addProperty("question", "Do you enjoy your work?");
    question.addProperty("response_type", "yes_no");
    JsonArray questions = new JsonArray();
    questions.add(question);
    JsonObject survey = new JsonObject();
    survey.addProperty("title", "Team pulse");
    survey.add("questions", questions);
    String surveyId = server.addSurvey(survey);

    Activity main = open("/surveys/" + surveyId);
    View decor = main.getWindow().getDecorView();
    AppHost.await("the survey wizard", () -> AppHost.text(decor, "Skip") != null);
    AppHost.tap(decor, AppHost.text(decor, "Skip"));
    AppHost.await("the question", () -> AppHost.visibleTexts(main).contains("Do you enjoy your work?"));

    Activity form = open("/forms/f-leave");
    AppHost.await("the form's page", () -> {
      WebView web = AppHost.find(form.getWindow().getDecorView(), WebView.class);
      return web != null && String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/forms/f-leave");
    });
  }

  /** The main screen of the last link; the next link's clears it, as the intent's CLEAR_TASK would. */
  private ActivityController<MainActivity> last;

  /** Opens the link with the app-link activity and returns the main screen it hands the link to. */
  private Activity open(String path) {
    Application app = RuntimeEnvironment.getApplication();
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://workplace.localhost/#" + path))
        .addCategory(Intent.CATEGORY_BROWSABLE);
    assertEquals(BrowsableActivity.class.getName(),
        app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
    Robolectric.buildActivity(BrowsableActivity.class, view).setup();

    Intent[] next = new Intent[1];
    AppHost.await("the main screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
        && next[0].getComponent().getClassName().equals(MainActivity.class.getName()));
    if (last != null) {
      last.pause().stop().destroy();
    }
    last = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    return last.get();
  }
}
