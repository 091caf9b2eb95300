/*
 * Final class with an empty body, inheriting everything from BuildConfigApplication unchanged.
 */
package state;

public final class StateTypeC extends BuildConfigApplication {



}
