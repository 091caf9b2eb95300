/*
 * Holds the page title resource and the ordered rows the settings view shows.
 */
package app.settings

import com.welleno.android.core.data.model.ui.base.DiffItem

data class PreferencesUiModel(
    val pageTitle: Int,
    val items: List<DiffItem>
)
