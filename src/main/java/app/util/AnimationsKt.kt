package app.util

import android.content.Context
import android.provider.Settings

/** False when the user turned animations off (animator duration scale 0). */
fun Context.areAnimationsEnabled(): Boolean =
    Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
