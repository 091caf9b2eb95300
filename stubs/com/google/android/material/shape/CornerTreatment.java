// Stand-in for material's CornerTreatment: how a corner of a shape is drawn.
package com.google.android.material.shape;

public class CornerTreatment {
}
