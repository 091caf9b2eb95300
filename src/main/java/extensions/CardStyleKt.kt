package extensions

import com.google.android.material.card.MaterialCardView

/**
 * The shared card look: default corner radius and no shadow.
 */
fun MaterialCardView.applyCardStyle() {
    radius = context.defaultRadiusPx()
    cardElevation = 0f
}
