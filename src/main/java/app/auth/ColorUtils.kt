@file:JvmName("ColorUtils")

package app.auth

import p.e_2

/**
 * Only a zero result from a(255) counts as transparent.
 */
fun e_2.isTransparent() = a(255) == 0
