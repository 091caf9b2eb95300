/*
 * Supplies a ViewPager2 with one WizardItemFragment per wizard item, with the page count equal to
 * the list size.
 */
package app.wizard

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment

class WizardPagerAdapter(
    fragment: WizardFragment,
    private val items: List<WizardItem>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = items.size

    /**
     * A new fragment carrying the item at that position is created on each call; positions run
     * from 0 to one less than the item count.
     */
    override fun createFragment(position: Int): Fragment = WizardItemFragment.newInstance(
        items[position]
    )
}
