package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.welleno.android.ui.loader.BrowsableActivity;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/** A signed-in user opens a https hub link of the app's host: the app-link activity opens that folder. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
  @Test
  public void hubLinkOpensTheFolder() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String policies = server.addFolder("Company", "Policies");
    server.addSubfolder(policies, "Travel");
    Application app = RuntimeEnvironment.getApplication();

    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://workplace.localhost/#/hub/" + policies))
        .addCategory(Intent.CATEGORY_BROWSABLE);
    assertEquals(BrowsableActivity.class.getName(),
        app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
    Robolectric.buildActivity(BrowsableActivity.class, view).setup();

    Intent[] next = new Intent[1];
    AppHost.await("the main screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
        && next[0].getComponent().getClassName().equals(MainActivity.class.getName()));
    Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    AppHost.await("the folder's subfolder", () -> AppHost.visibleTexts(main).contains("Travel"));
    assertTrue(server.requests().contains("GET /folders/" + policies + "/contents"));
  }
}
