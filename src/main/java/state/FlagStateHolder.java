package state;

/**
 * {@code FlagStateHolder} holds a property that can be enabled or disabled.
 * The state is stored as 1 or 0, passed into the set method
 */
public final class FlagStateHolder extends MemberDialogFragment {

	/**
	 * Sets this state as enabled or disabled
	 */
	public void setEnabled(final boolean enabled){

		// This setter only ever stores index 1 for enabled or 0 otherwise.
		super.setIndex(enabled ? 1 : 0);
	}

}
