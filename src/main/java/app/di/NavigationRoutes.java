package app.di;

import de.g_2;

import le.a_2;

/**
 * Aggregates the injector interfaces implemented by this component.
 */
public abstract class NavigationRoutes implements g_2, a_2 {
}
