package app.members;

/**
 * The object from InjectedFragment.generatedComponent() must implement this, or inject() throws
 * ClassCastException.
 */
public interface Injectable {
	void inject (AddMemberFragment fragment);
}
