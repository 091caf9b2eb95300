package app.di;

import com.welleno.android.core.notification.NotificationActionServiceInjector;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Aggregates the injector interfaces implemented by this component.
 */
public abstract class ServiceSubcomponent implements NotificationActionServiceInjector, ServiceComponent, GeneratedComponent {
}
