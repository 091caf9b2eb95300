package app.di;

import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Aggregates the injector interfaces implemented by this component.
 */
public abstract class NavigationRoutes implements ViewWithFragmentComponent, GeneratedComponent {
}
