/*
 * Pager adapter with a single page at position 0, holding a ContactsFragment, whose tab title
 * depends on whether contacts exist.
 */
package directory.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import contacts.ContactsFragment

class DirectoryPagerAdapter(
    private val context: Context,
    private val hasContacts: Boolean,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    companion object {
        private const val CONTACTS_POSITION: Int = 0
    }

    val initialPosition: Int
        get() = CONTACTS_POSITION

    override fun getCount(): Int {
        // Evaluates to 1, so position 0 is the only valid page.
        return CONTACTS_POSITION + 1
    }

    /**
     * Any position other than 0 throws, so callers must stay within getCount.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        CONTACTS_POSITION -> ContactsFragment.newInstance()
        else -> throw IllegalStateException("Pager item requested for unknown int")
    }

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        // The title resource is chosen when the adapter is built, so a later change in contacts
        // does not change the title until a new adapter is made.
        CONTACTS_POSITION -> context.getString(
            if (hasContacts) StringResources.contactsPageTitle else StringResources.defaultPageTitle
        )
        else -> throw IllegalStateException("Pager item requested for unknown int")
    }
}
