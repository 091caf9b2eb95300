// Stand-in for the editor SDK's GL state type base (obfuscated package); the code calls none of its members.
package state;

public abstract class StateTypeBase {
}
