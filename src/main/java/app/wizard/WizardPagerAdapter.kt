package app.wizard

import E4.a_2
import androidx.fragment.app.Fragment

class WizardPagerAdapter(
    fragment: WizardFragment,
    private val items: List<WizardItem>
) : a_2(fragment) {

    override fun getItemCount() = items.size

    /**
     * Each call builds a new fragment for the item at position.
     */
    override fun l(position: Int): Fragment = WizardItemFragment.newInstance(
        items[position]
    )
}
