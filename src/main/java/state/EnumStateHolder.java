package state;

import graphics.BlendMode;

/**
 * {@code EnumStateHolder} stores an enum value as its ordinal.
 * A null value is stored as 0.
 */
public final class EnumStateHolder extends StateHolderBase {

	/**
	 * Store the enum value.
	 * Pass in the constant to store
	 */
	public void setMode(BlendMode b){

		// Null and the first constant both store 0, so they look alike afterwards.
		if(b == null) {
			super.setIndex(0);
		} else {
			super.setIndex(b.ordinal());
		}

	}

}
