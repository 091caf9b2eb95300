/*
 * Frame layout that keeps one pointer view per integer type, created through a PointerViewFactory,
 * and moves those views to follow given points.
 */
package pointer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class PointerOverlay extends FrameLayout {

	@SuppressLint("UseSparseArrays")
	private final HashMap<Integer, View> views = new HashMap<>();

	public PointerOverlay (Context context) {
		super(context);
	}

	/** Centres the pointer view of type 1 on the first point */
	public void movePointer (int pointerType, PointF[] points) {
		View pointer = views.get(pointerType);
		if (pointer == null) return;
		pointer.clearAnimation();

		// Views of other types are looked up and have their animation cleared, but are not moved.
		if (pointerType == 1) {
			// The translation puts the view's centre on the first point, which must exist; for
			// example, a 40px-wide view at x 100 gets translation 80.
			int x = (int)(points[0].x - pointer.getWidth() / 2);
			int y = (int)(points[0].y - pointer.getHeight() / 2);

			pointer.setTranslationX(x);
			pointer.setTranslationY(y);
		}
	}

	public void setPointerView (int pointerType, PointerViewFactory factory) {
		View view = views.get(pointerType);
		if (view != null) {
			removeView(view);
		}
		if (factory == null) return;

		view = factory.createView(getContext(), this);
		if (view != null) {
			views.put(pointerType, view);
			addView(view);
		}
	}
}
