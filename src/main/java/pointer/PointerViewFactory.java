package pointer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Returning null is allowed; PointerOverlay then adds no view for that type.
 */
public interface PointerViewFactory {
	/** Called to request the pointer view */
	View createView (Context context, ViewGroup parent);
}
