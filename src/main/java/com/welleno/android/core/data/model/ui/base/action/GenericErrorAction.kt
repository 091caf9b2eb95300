/*
 * Carries an Android string resource ID for a generic error message.
 */
package com.welleno.android.core.data.model.ui.base.action

import androidx.annotation.StringRes

data class GenericErrorAction(@StringRes val errorStringRes: Int)
