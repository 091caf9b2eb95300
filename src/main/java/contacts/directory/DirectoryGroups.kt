/*
 * Adds upper-case letter labels to a directory list for display.
 */
package contacts.directory

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem

interface DirectoryGroups {

  // Inserts an upper-case initial label before each contact whose name starts a new letter
  fun List<DiffItem>.groupByInitial(): MutableList<DiffItem> {
    val toProcess = mutableListOf<DiffItem>()
    var lastSeparator: Char? = null

    forEach {
      val lastSeparatorItem = toProcess.lastOrNull()
      // A label is added only when the last output item is not already a label and the item is a
      // contact other than the current user. Lower- and upper-case initials share a label, so
      // "anna", "Ben", "bob" gives A, anna, B, Ben, bob. A null name gets no label.
      if ((lastSeparatorItem is DirectoryItem.AlphaNumericLabelItem).not() && (it is DirectoryItem.ContactItem && it.isCurrentUser.not())) {
        val separator = it.displayName?.first()?.uppercaseChar()

        if (separator != null && separator != lastSeparator) {
          toProcess.add(DirectoryItem.AlphaNumericLabelItem(separator.toString()))
          lastSeparator = separator
        }
      }

      toProcess.add(it)
    }
    return toProcess
  }
}
