package app.di;

import de.b_2;

import ie.a_2;

/**
 * Aggregates the injector interfaces implemented by this component.
 */
public abstract class ActivityRetainedComponent implements b_2, a_2.a_3, ie.b_2.d_2, le.a_2 {
}
