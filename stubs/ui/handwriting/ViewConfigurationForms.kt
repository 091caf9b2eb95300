// Stand-in for Compose UI's ViewConfiguration members under the obfuscated names the handwriting node calls (c = longPressTimeoutMillis, d = handwritingSlop).
@file:JvmName("ViewConfigurationForms")

package ui.handwriting

import androidx.compose.ui.platform.ViewConfiguration

fun ViewConfiguration.c(): Long = longPressTimeoutMillis

fun ViewConfiguration.d(): Float = handwritingSlop
