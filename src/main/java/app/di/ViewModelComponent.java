package app.di;

import de.f_2;

import he.c_2;

import le.a_2;

/**
 * Aggregates the injector interfaces implemented by this component.
 */
public abstract class ViewModelComponent implements f_2, c_2.c_3, a_2 {
}
