package com.welleno.android;

import static com.welleno.android.AppHost.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welleno.android.ui.login.LoginHostActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * In the production build the screens report themselves to the analytics service: opening the
 * sign-in screen from the welcome carousel tracks its catalogue event with the screen's sections.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
  @Test
  public void signInScreenIsTrackedWithItsSections() throws Exception {
    BlinkApplication app = (BlinkApplication) RuntimeEnvironment.getApplication();
    Activity welcome = AppHost.launch();
    welcome.findViewById(id("getStartedButton")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(LoginHostActivity.class.getName(), next.getComponent().getClassName());
    Robolectric.buildActivity(LoginHostActivity.class, next).setup();
    shadowOf(Looper.getMainLooper()).idle();

    // What the analytics service (a stand-in that keeps what it is sent) received.
    List<Map.Entry<String, Map<String, Object>>> events = field(field(app.c.getTracker(), "mixpanelApi"), "events");
    Map.Entry<String, Map<String, Object>> screen = events.stream()
        .filter(event -> event.getKey().equals("LOGIN_SCREEN")).findFirst().orElseThrow(() -> new AssertionError(events));
    assertTrue(String.valueOf(screen.getValue()), screen.getValue().containsValue("loaded"));
  }

  @SuppressWarnings("unchecked")
  private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return (T) field.get(owner);
  }
}
