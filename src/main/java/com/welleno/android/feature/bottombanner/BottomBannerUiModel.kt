/*
 * Pairs the latest task UI state with the account for the bottom banner; both default to null.
 */
package com.welleno.android.feature.bottombanner

import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.tasks.TaskUiState

data class BottomBannerUiModel(val taskUiState: TaskUiState? = null, val account: Account? = null)
