package util

import android.content.Context
import android.content.res.Configuration

/** True on a device the platform counts as a small screen. */
fun Context.isSmallScreen(): Boolean =
    (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) ==
        Configuration.SCREENLAYOUT_SIZE_SMALL
