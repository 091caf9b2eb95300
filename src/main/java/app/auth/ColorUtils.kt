/*
 * Extends BiometricManager with a check that canAuthenticate returns success (0).
 */
@file:JvmName("ColorUtils")

package app.auth

import androidx.biometric.BiometricManager

fun BiometricManager.isTransparent() = canAuthenticate(255) == 0
