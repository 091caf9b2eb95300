// Stand-in for material's ShapeAppearanceModel: the corner size of a shaped view, read from a shape appearance style's cornerSize item when the app defines that attribute.
package com.google.android.material.shape;

import android.content.Context;
import android.content.res.TypedArray;

public class ShapeAppearanceModel {
  /** Corners of half the shorter side: a pill or a circle. */
  public static final CornerSize PILL = new RelativeCornerSize(0.5f);

  private final float cornerSize;
  private final CornerSize relativeCornerSize;
  private final CornerTreatment cornerTreatment;

  ShapeAppearanceModel(Builder builder) {
    this.cornerSize = builder.cornerSize;
    this.relativeCornerSize = builder.relativeCornerSize;
    this.cornerTreatment = builder.cornerTreatment;
  }

  public static Builder builder() {
    return new Builder();
  }

  /** The overlay style's corner size wins over the base style's. */
  public static Builder builder(Context context, int shapeAppearanceResId,
      int shapeAppearanceOverlayResId) {
    Builder builder = new Builder();
    int attr = context.getResources().getIdentifier("cornerSize", "attr", context.getPackageName());
    if (attr != 0) {
      for (int styleRes : new int[] {shapeAppearanceResId, shapeAppearanceOverlayResId}) {
        if (styleRes == 0) {
          continue;
        }
        TypedArray a = context.obtainStyledAttributes(styleRes, new int[] {attr});
        if (a.hasValue(0)) {
          builder.setAllCornerSizes(a.getDimension(0, 0f));
        }
        a.recycle();
      }
    }
    return builder;
  }

  public float getCornerSize() {
    return cornerSize;
  }

  /** The corner size for these bounds, relative sizes included. */
  public float getCornerSize(android.graphics.RectF bounds) {
    return relativeCornerSize != null ? relativeCornerSize.getCornerSize(bounds) : cornerSize;
  }

  public CornerTreatment getCornerTreatment() {
    return cornerTreatment;
  }

  public Builder toBuilder() {
    return new Builder().setAllCornerSizes(cornerSize);
  }

  public ShapeAppearanceModel withCornerSize(float cornerSize) {
    return toBuilder().setAllCornerSizes(cornerSize).build();
  }

  public static final class Builder {
    private float cornerSize;
    private CornerSize relativeCornerSize;
    private CornerTreatment cornerTreatment = new RoundedCornerTreatment();

    public Builder setAllCornerSizes(float cornerSize) {
      this.cornerSize = cornerSize;
      this.relativeCornerSize = null;
      return this;
    }

    public Builder setAllCornerSizes(CornerSize cornerSize) {
      this.relativeCornerSize = cornerSize;
      return this;
    }

    public Builder setAllCorners(CornerTreatment cornerTreatment) {
      this.cornerTreatment = cornerTreatment;
      return this;
    }

    public ShapeAppearanceModel build() {
      return new ShapeAppearanceModel(this);
    }
  }
}
