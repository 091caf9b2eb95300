package com.welleno.android.core.notification;

/**
 * NotificationServiceBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface NotificationActionServiceInjector {
  void inject(NotificationActionService notificationActionService);
}
