/*
 * Final class that declares no members, so all its behavior comes from StateTypeBase.
 */
package state;

public final class StateTypeA extends StateTypeBase {



}
