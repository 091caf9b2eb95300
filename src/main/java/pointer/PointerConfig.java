/*
 * Instantiates a PointerListener reflectively from a class name held in styled attributes.
 */
package pointer;

import res.Styleable;

import android.content.res.TypedArray;

public class PointerConfig {
	private PointerListener listener = null;

	public PointerConfig (TypedArray params) {
		String className = params.getString(Styleable.pointerListenerClass);
		if (className != null) {
			try {
				// Any failure, such as a missing class or a wrong type, leaves the listener null.
				listener = (PointerListener)Class.forName(className).newInstance();
			} catch (Exception ignored) {}
		}
	}

	public PointerListener getListener () {
		return listener;
	}
}
