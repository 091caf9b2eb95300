// Stand-in for the editor SDK's GL state value under the obfuscated name the code calls: an int state kept as an index.
package state;

public abstract class MemberDialogFragment extends StateHolderBase {
}
