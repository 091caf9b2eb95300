// Stand-in for material's RoundedCornerTreatment: corners drawn as arcs.
package com.google.android.material.shape;

public class RoundedCornerTreatment extends CornerTreatment {
}
