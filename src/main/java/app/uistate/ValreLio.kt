package app.uistate

import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * The home screen's list, in display order.
 */
data class ValreLio(val items: List<DiffItem>)
