/*
 * Assigns a NotificationActionService's dependencies from outside that class, with one static
 * method for each of dataManager, messagingService and notificationService. Each method writes the
 * given reference straight into the instance field, with no null check and no required order
 * between the calls.
 */
package com.welleno.android.core.notification;

import com.welleno.android.core.data.MessageRepository;
import com.welleno.android.core.data.DataManager;

public final class NotificationActionServiceFields {
  public static void injectDataManager(NotificationActionService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMessagingService(NotificationActionService instance, MessageRepository messagingService) {
    instance.messagingService = messagingService;
  }

  public static void injectNotificationService(NotificationActionService instance, ConversationNotificationManager notificationService) {
    instance.notificationService = notificationService;
  }
}
