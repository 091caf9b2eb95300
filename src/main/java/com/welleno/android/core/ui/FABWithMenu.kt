/*
 * Shows a floating action button that opens and closes a card of action rows over a background
 * overlay. A tap on the button toggles the menu by checking whether the card is visible, and
 * touching the overlay closes it. Both paths go through animateMenu, which rotates and recolors
 * the button, reveals or hides the card and sets the overlay's visibility. Rows are added as
 * GenericListItemView children of the actions container, and FABWithMenuBehaviour reads
 * hasMenuItems to decide whether to show the button again on scroll up.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.binding3.FabCardBinding
import app.branding.BrandingColorizer
import util.darken
import extensions.animateColor
import extensions.animateRotation
import extensions.revealView
import extensions.visible
import extensions.visibleInstant
import javax.inject.Inject

class FABWithMenu : FABWithMenuBase {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @Inject
    lateinit var brandingService: BrandingColorizer

    /**
     * Declared above init so it exists when init attaches the listeners and applies the tint.
     */
    private val binding = FabCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        setupFabClick()
        brandingService.tintFab(binding.fabIcon)
        // Returning false leaves the touch unconsumed, and every touch event on the overlay calls
        // animateMenu(false).
        binding.background.setOnTouchListener { _, _ ->
            animateMenu(false)
            false
        }
    }

    /**
     * Restores the idle tint and zero rotation so the button looks closed when it appears again.
     */
    private fun resetFabIcon() {
        brandingService.tintFab(binding.fabIcon)
        binding.fabIcon.rotation = 0f
    }

    private fun revealCard(reveal: Boolean) {
        revealView(context, binding.fabCard, 0, true, reveal)
    }

    private fun setupFabClick() {
        binding.fabIcon.setOnClickListener {
            // The open state comes from the card's visibility; there is no separate flag.
            val isVisible = binding.fabCard.visibility == View.VISIBLE
            animateMenu(!isVisible)
        }
    }

    private fun animateMenu(shouldShow: Boolean) {
        // Animate the icon / rotate it
        val iconRotation = if (shouldShow) 225f else 0f
        binding.fabIcon.animateRotation(rotation = iconRotation)

        // Change the tint color of the FAB
        val overlayTintColor = brandingService.getMobileNotificationDot()
        // Opening animates from the overlay color to its darkened shade, and closing reverses
        // this. Each frame's color is stored through `setFabColors`, so the end color persists.
        val defaultTintColor = darken(brandingService.getMobileNotificationDot())
        binding.fabIcon.animateColor(
            startColor = if (shouldShow) overlayTintColor else defaultTintColor,
            endColor = if (shouldShow) defaultTintColor else overlayTintColor,
            update = { color ->
                brandingService.setFabColors(
                    binding.fabIcon,
                    color,
                    brandingService.getMobileNotificationNumber()
                )
            }
        )

        // Animate the menu reveal
        revealCard(shouldShow)
        binding.background.visible(shouldShow)
    }

    /**
     * Clicking a row runs its action but does not close the menu.
     */
    fun addMenuItem(menuItem: ActionItem) {
        val item = GenericListItemView(context).apply {
            setLabel(menuItem.labelRes)
            setIcon(menuItem.iconRes)
            setOnClickListener { menuItem.action() }
        }
        binding.actions.addView(item)
    }

    fun addMenuItems(items: List<ActionItem>) {
        items.forEach { addMenuItem(it) }
    }

    fun clearMenuItems() {
        binding.actions.removeAllViews()
    }

    fun hasMenuItems() = binding.actions.childCount > 0

    fun closeMenu() = animateMenu(false)

    fun hideFab() {
        binding.fabCard.visible(false)
        // The card is hidden at once, before this animation. When the hide animation ends, the
        // button is made invisible immediately and reset.
        binding.fabIcon.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
            override fun onHidden(fab: FloatingActionButton) {
                binding.fabIcon.visibleInstant(false)
                resetFabIcon()
                super.onHidden(fab)
            }
        })
    }

    fun showFab() {
        binding.fabIcon.show()
    }
}

// The binding's, branding's and list item's names for the views and calls this menu uses.
private val FabCardBinding.fabCard get() = card
private val FabCardBinding.fabIcon get() = fab
private val FabCardBinding.background get() = divider
private fun BrandingColorizer.setFabColors(view: FloatingActionButton, color: Int, textColor: Int) = tintFab(view, color, textColor)
private fun GenericListItemView.setLabel(labelRes: Int) = setTitle(labelRes)
