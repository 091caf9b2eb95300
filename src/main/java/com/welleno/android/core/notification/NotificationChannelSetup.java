/*
 * Declares one static createChannels method, whose empty body does nothing when called.
 */
package com.welleno.android.core.notification;

public final class NotificationChannelSetup {
  public static void createChannels() {
  }
}
