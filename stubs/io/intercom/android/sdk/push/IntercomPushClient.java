// Stand-in for the Intercom support SDK's IntercomPushClient: keeps the push token and tells Intercom's own pushes (marked by their "receiver" key) from the app's.
package io.intercom.android.sdk.push;

import android.app.Application;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntercomPushClient {
  private static final String RECEIVER_KEY = "receiver";
  private static final String RECEIVER_VALUE = "intercom_sdk";

  private String token;
  private final List<Map<String, String>> handledPushes = new ArrayList<>();

  public void sendTokenToIntercom(Application application, String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }

  public boolean isIntercomPush(Map<String, String> message) {
    return message != null && RECEIVER_VALUE.equals(message.get(RECEIVER_KEY));
  }

  public void handlePush(Application application, Map<String, String> message) {
    if (isIntercomPush(message)) {
      handledPushes.add(message);
    }
  }

  public List<Map<String, String>> getHandledPushes() {
    return handledPushes;
  }
}
