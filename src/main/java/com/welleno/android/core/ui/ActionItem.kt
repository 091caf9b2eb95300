/*
 * Pairs a string label and icon resource with a click callback.
 */
package com.welleno.android.core.ui

import androidx.annotation.StringRes

class ActionItem(@StringRes val labelRes: Int,
                 val iconRes: Int,
                 val action: () -> Unit)
