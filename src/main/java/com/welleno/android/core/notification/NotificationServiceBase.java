/*
 * Gives an IntentService a Hilt ServiceComponentManager and injects the concrete service once, in
 * onCreate. componentManager builds the manager on first use, with double-checked locking on a
 * volatile field and a private lock, and generatedComponent forwards to it. inject casts that
 * component to NotificationActionServiceInjector and passes this object as a
 * NotificationActionService, so any subclass must be that type.
 */
package com.welleno.android.core.notification;

import android.app.IntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class NotificationServiceBase extends IntentService implements GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  NotificationServiceBase(String name) {
    super(name);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NotificationActionServiceInjector) generatedComponent()).inject((NotificationActionService) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injecting first means the dependency fields are already assigned when the superclass
    // onCreate runs.
    inject();
    super.onCreate();
  }
}
