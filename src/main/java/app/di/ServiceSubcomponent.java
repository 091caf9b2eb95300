package app.di;

import com.welleno.android.core.notification.NotificationActionServiceInjector;

import de.d_2;

import le.a_2;

/**
 * Aggregates the injector interfaces implemented by this component.
 */
public abstract class ServiceSubcomponent implements NotificationActionServiceInjector, d_2, a_2 {
}
