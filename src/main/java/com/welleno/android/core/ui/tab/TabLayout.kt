/*
 * Custom TabLayout in which every added tab gets a TabView showing the tab's text, tinted by the
 * branding service, with clicks wired to select the tab. Both addTab overloads build the view
 * before calling super, so the custom view exists when the tab is added.
 */
package com.welleno.android.core.ui.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.branding.BrandingColorizer
import com.google.android.material.tabs.TabLayout.Tab
import javax.inject.Inject

class TabLayout(context: Context, attrs: AttributeSet?) : HiltTabLayout(context, attrs) {

    @Inject lateinit var brandingService: BrandingColorizer

    override fun addTab(tab: Tab) {
        createTabView(tab)
        super.addTab(tab)
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        createTabView(tab)
        super.addTab(tab, position, setSelected)
    }

    private fun createTabView(tab: Tab) {
        val tabView = TabView(context, null)
        // The text is copied once, so later changes to tab.text do not reach this view.
        tabView.tag = tab.text
        tabView.text = tab.text.toString()
        // The card handles the click itself, so selection has to be triggered explicitly here.
        tabView.button.setOnClickListener { selectTabOnClick(tab, it) }
        brandingService.tintTabView(tabView)
        tab.customView = tabView
    }

    private fun selectTabOnClick(tab: Tab, view: View) {
        tab.select()
    }
}
