// Stand-in for material's CornerSize: a corner's size worked out from the shape's bounds.
package com.google.android.material.shape;

import android.graphics.RectF;

public interface CornerSize {
  float getCornerSize(RectF bounds);
}
