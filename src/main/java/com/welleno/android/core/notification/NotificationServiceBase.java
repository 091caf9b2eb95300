package com.welleno.android.core.notification;

import android.app.IntentService;

import ie.h_2;

import le.c_2;
import le.e_2;

/**
 * Base for the notification action service. It injects once, in onCreate, before the superclass
 * creation runs.
 */
public abstract class NotificationServiceBase extends IntentService implements c_2 {
  private volatile h_2 componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  NotificationServiceBase(String name) {
    super(name);
  }

  @Override
  public final Object I7() {
    return componentManager().I7();
  }

  public final h_2 componentManager() {
    // Double-checked creation. The field is volatile so another thread never sees a half-built
    // manager, and the lock lets only one thread create it.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected h_2 createComponentManager() {
    return new h_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationActionServiceInjector) I7()).inject((NotificationActionService) e_2.a(this));
    }
  }

  @Override
  public void onCreate() {
    // This comes before super.onCreate() so the injected fields are set before any work the
    // superclass starts.
    inject();
    super.onCreate();
  }
}
