package account.delete

import com.welleno.android.core.data.model.ui.base.DiffItem

/** The delete account screen's rows: header, account, toggle, confirm button and callout. */
data class AccountUiModel(val items: List<DiffItem>)
