/*
 * Pointer view factory that also receives anchor and touch events with a position.
 */
package pointer;

import android.graphics.PointF;

public interface PointerListener extends PointerViewFactory {
	void onPointerAnchored (PointerMode mode, boolean anchored, PointF position);
	void onPointerTouched (PointerMode mode, PointF position);
}
