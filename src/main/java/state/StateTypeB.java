/*
 * Final class with an empty body, taking all its behavior from GlDrawable.
 */
package state;

public final class StateTypeB extends GlDrawable {



}
