// Stand-in for the Intercom support SDK's IntercomStatusCallback: the outcome of a login.
package io.intercom.android.sdk;

public interface IntercomStatusCallback {
  void onSuccess();

  void onFailure(IntercomError intercomError);
}
