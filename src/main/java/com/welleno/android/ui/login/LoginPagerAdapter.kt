/*
 * Serves a fixed, already built list of fragments to a ViewPager2, one page per list entry.
 */
package com.welleno.android.ui.login

import androidx.fragment.app.Fragment

class LoginPagerAdapter(
    fragment: Fragment,
    private val fragments: List<Fragment>
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
