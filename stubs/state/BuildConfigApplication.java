// Stand-in for the editor SDK's GL state type under the obfuscated name the code calls; the code calls none of its
// members.
package state;

public abstract class BuildConfigApplication {
}
