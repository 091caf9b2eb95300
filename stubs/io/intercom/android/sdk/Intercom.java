// Stand-in for the Intercom support SDK's Intercom client: holds the app's key and id, the logged-in identity, the content last presented and the unread count with its listeners.
package io.intercom.android.sdk;

import android.app.Application;
import io.intercom.android.sdk.identity.Registration;
import java.util.ArrayList;
import java.util.List;

public class Intercom {

  public enum Visibility { VISIBLE, GONE }

  /** Called with the new unread conversation count. */
  public interface UnreadConversationCountListener {
    void onCountUpdate(int count);
  }

  private static Intercom client;

  private final Application application;
  private final String apiKey;
  private final String appId;
  private Visibility inAppMessageVisibility = Visibility.VISIBLE;
  private Registration registration;
  private boolean loggedIn;
  private IntercomContent presentedContent;
  private boolean messengerPresented;
  private int unreadConversationCount;
  private final List<UnreadConversationCountListener> unreadListeners = new ArrayList<>();

  private Intercom(Application application, String apiKey, String appId) {
    this.application = application;
    this.apiKey = apiKey;
    this.appId = appId;
  }

  public static synchronized void initialize(Application application, String apiKey, String appId) {
    client = new Intercom(application, apiKey, appId);
  }

  public static synchronized Intercom client() {
    if (client == null) {
      throw new IllegalStateException("Intercom.initialize must be called first");
    }
    return client;
  }

  public void setInAppMessageVisibility(Visibility visibility) {
    inAppMessageVisibility = visibility;
  }

  public Visibility getInAppMessageVisibility() {
    return inAppMessageVisibility;
  }

  /**
   * Succeeds or fails at once on the caller's thread, checking only for a user id; Intercom
   * registers the user with its servers and calls back later.
   */
  public void loginIdentifiedUser(Registration registration, IntercomStatusCallback callback) {
    if (registration == null || registration.getUserId() == null) {
      callback.onFailure(new IntercomError(0, "A registration needs a user id"));
      return;
    }
    this.registration = registration;
    loggedIn = true;
    callback.onSuccess();
  }

  public void loginUnidentifiedUser(IntercomStatusCallback callback) {
    registration = null;
    loggedIn = true;
    callback.onSuccess();
  }

  public void logout() {
    registration = null;
    loggedIn = false;
    presentedContent = null;
    messengerPresented = false;
    setUnreadConversationCount(0);
  }

  public boolean isLoggedIn() {
    return loggedIn;
  }

  public Registration getRegistration() {
    return registration;
  }

  /**
   * Only records the content; Intercom shows it on its own screen.
   */
  public void presentContent(IntercomContent content) {
    presentedContent = content;
  }

  public IntercomContent getPresentedContent() {
    return presentedContent;
  }

  /**
   * Only sets the flag; Intercom opens its messenger screen.
   */
  public void present() {
    messengerPresented = true;
  }

  public boolean isMessengerPresented() {
    return messengerPresented;
  }

  public void addUnreadConversationCountListener(UnreadConversationCountListener listener) {
    unreadListeners.add(listener);
  }

  public void removeUnreadConversationCountListener(UnreadConversationCountListener listener) {
    unreadListeners.remove(listener);
  }

  public int getUnreadConversationCount() {
    return unreadConversationCount;
  }

  /** Sets the unread count and tells every listener. */
  public void setUnreadConversationCount(int count) {
    unreadConversationCount = count;
    for (UnreadConversationCountListener listener : new ArrayList<>(unreadListeners)) {
      listener.onCountUpdate(count);
    }
  }
}
