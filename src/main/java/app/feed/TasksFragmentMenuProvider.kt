/*
 * Supplies the toolbar menu for the tasks screen: one always-shown item with id home, labelled
 * with menuRes. Selecting that item runs the fragment's back handling.
 */
package app.feed

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.core.view.MenuProvider
import app.R

internal class TasksFragmentMenuProvider(
    @StringRes private val menuRes: Int,
    private val fragment: TasksFragment,
) : MenuProvider {
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.home -> {
                fragment.onBackClicked()
                true
            }
            else -> false
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing the menu first leaves this single item as the only entry.
        menu.clear()
        menu.add(Menu.NONE, R.id.home, Menu.NONE, menuRes)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }
}
