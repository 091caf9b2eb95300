package app.members;

/**
 * The object from InjectedFragment.I7() must implement this, or inject() throws
 * ClassCastException.
 */
public interface Injectable {
	void inject (AddMemberFragment fragment);
}
