package app.accountswitch

import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * The account switcher's rows: the header, one row per account and the add-account row.
 */
data class NavigationRoutes(val items: List<DiffItem>)
