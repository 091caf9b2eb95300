// Stand-in for Play services' SmsRetrieverClient: startSmsRetriever() starts listening for the app's SMS (the result arrives as an SMS_RETRIEVED broadcast).
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
  SmsRetrieverClient() {}

  public Task<Void> startSmsRetriever() {
    return Tasks.forResult(null);
  }
}
