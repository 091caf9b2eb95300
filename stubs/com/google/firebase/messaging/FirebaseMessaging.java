// Stand-in for Firebase Cloud Messaging: with no push service on the device, getToken() fails as FCM does without Play services.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

  private FirebaseMessaging() {}

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public Task<String> getToken() {
    return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
  }
}
