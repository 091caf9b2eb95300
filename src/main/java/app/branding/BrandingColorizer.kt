/*
 * Builds a light and a dark palette from resources, merges the brand values from DataManager into
 * them, and keeps the result in one mutable field. The getters and tint methods all read that
 * field at call time, including their default arguments. The field is computed once from the
 * context's dark mode and changes only when updateTheme runs. Views tinted before a theme change
 * keep their old colours until they are tinted again.
 */
package app.branding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.tab.TabView

import app.editor.spans.tint
import app.ui.R
import app.util.darken
import app.util.getFloatValue
import app.util.isDarkMode
import app.util.withAlpha

import androidx.core.graphics.ColorUtils

class BrandingColorizer(private val context: Context, private val dataManager: DataManager) {
  /**
   * Acts as the receiver of resolve, so its fields are the light-mode fallbacks for missing or
   * unparseable brand values. primaryDark reuses the primary resource.
   */
  private val lightColors = Branding(
    primary = ContextCompat.getColor(context, R.color.light_primary),
    primaryDark = ContextCompat.getColor(context, R.color.light_primary),
    secondary = ContextCompat.getColor(context, R.color.light_secondary),
    accent = ContextCompat.getColor(context, R.color.light_accent),
    logo = null,
    mobileSelection = ContextCompat.getColor(context, R.color.light_mobile_selection),
    desktopNotificationNumber = ContextCompat.getColor(context, R.color.light_secondary),
    mobileNotificationDot = ContextCompat.getColor(context, R.color.light_accent),
    mobileNotificationNumber = ContextCompat.getColor(context, R.color.light_secondary),
    isDarkTheme = false,
  )

  /**
   * Passed to resolve as darkOverrides, so in dark mode none of the brand colours from dataManager
   * apply, only the logo.
   */
  private val darkColors = Branding(
    primary = ContextCompat.getColor(context, R.color.dark_primary),
    primaryDark = ContextCompat.getColor(context, R.color.dark_primary),
    secondary = ContextCompat.getColor(context, R.color.dark_secondary),
    accent = ContextCompat.getColor(context, R.color.dark_accent),
    logo = null,
    mobileSelection = ContextCompat.getColor(context, R.color.dark_accent),
    desktopNotificationNumber = ContextCompat.getColor(context, R.color.dark_notification_number),
    mobileNotificationDot = ContextCompat.getColor(context, R.color.dark_accent),
    mobileNotificationNumber = ContextCompat.getColor(context, R.color.dark_notification_number),
    isDarkTheme = true,
  )

  /**
   * Mutable so that updateTheme can swap palettes without recreating the colorizer.
   */
  private var colors: Branding = resolveColors(context.isDarkMode())

  fun getAccent() = colors.accent
  /**
   * Returns (x, y), read from dataManager on every call rather than cached.
   */
  fun getSizes(): Pair<Int, Int> = dataManager.brandHeroCenterPositionX to dataManager.brandHeroCenterPositionY
  /**
   * Complement of the hero opacity; an opacity of 0.25 gives 0.75.
   */
  fun getAlphaInverse() = 1 - dataManager.brandHeroOpacity

  fun getMobileSelection() = colors.mobileSelection
  /**
   * Returns the mobile selection colour with its alpha replaced by the value of the
   * mobile_selection_alpha dimension resource.
   */
  fun getToolbarHeight() = withAlpha(
    getMobileSelection(),
    getFloatValue(context.resources, R.dimen.mobile_selection_alpha)
  )

  fun getLogo() = colors.logo

  /**
   * Ignores colors, so it returns the same dark resource in light and dark mode.
   */
  fun getSurfaceColor() = ContextCompat.getColor(context, R.color.dark_accent)

  fun getMobileNotificationDot() = colors.mobileNotificationDot
  fun getMobileNotificationNumber() = colors.mobileNotificationNumber

  fun getPrimary() = colors.primary
  fun getPrimaryDark() = colors.primaryDark
  fun getSecondary() = colors.secondary

  /** Generated avatars: initials in the secondary colour on the primary one. */
  val avatarColor get() = colors.secondary
  val avatarTextColor get() = colors.primary

  /**
   * Reads every brand value from dataManager afresh, so each updateTheme call also picks up any
   * brand values that have changed since construction.
   */
  private fun resolveColors(isDark: Boolean): Branding {
    return lightColors.resolve(
      dataManager.brandColorPrimary,
      dataManager.brandColorSecondary,
      dataManager.brandColorAccent,
      dataManager.brandImageLogo,
      dataManager.brandMobileSelection,
      dataManager.brandDesktopNotificationNumber,
      dataManager.brandMobileNotificationDot,
      dataManager.brandMobileNotificationNumber,
      isDark,
      darkColors
    )
  }

  /**
   * Only replaces the palette; callers must re-run the tint methods on views that are already
   * shown.
   */
  fun updateTheme(isDark: Boolean) {
    colors = resolveColors(isDark)
  }

  fun getAdaptiveNavColor(): Int {
    return if (colors.isDarkTheme) {
      // In dark mode, use the app's standard dark theme color instead of the branding color.
      ContextCompat.getColor(context, R.color.dark_accent)
    } else {
      // On light themes, use the branding's primary dark color.
      colors.primaryDark
    }
  }

  /**
   * Uses the 0.5 luminance threshold of isLightColor, so callers can pick contrasting content over
   * primaryDark.
   */
  fun isPrimaryDarkLight(): Boolean {
    return isLightColor(getPrimaryDark())
  }

  fun setMenuItemTint(menuItem: MenuItem, color: Int = getSecondary()) {
    // The toString call drops any spans already on the title before the new colour span is
    // applied.
    val spannableString = SpannableString(menuItem.title.toString())
    // Covers the whole title, from 0 to its length, with no span flags.
    spannableString.setSpan(
      ForegroundColorSpan(color),
      0,
      spannableString.length,
      0
    )
    menuItem.title = spannableString
  }

  fun tintBackground(view: View, color: Int = colors.primaryDark) {
    view.setBackgroundColor(color)
  }

  fun tintIcon(view: ImageView, color: Int) {
    view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
  }

  fun tintImageDefault(view: ImageView) {
    tintIcon(view, colors.secondary)
  }

  /**
   * calculateLuminance yields 0 to 1; white (1.0) counts as light, black (0) as dark, and exactly
   * 0.5 counts as dark.
   */
  fun isLightColor(color: Int) = ColorUtils.calculateLuminance(color) > 0.5

  fun tintProgress(view: ProgressBar, color: Int = colors.accent) {
    view.tint(color)
  }

  fun tintText(view: TextView, color: Int = colors.secondary) {
    // In a ColorStateList the first matching state set wins, so the disabled row comes first.
    // Alpha 77 of 255 makes disabled text about 30% opaque.
    view.setTextColor(
      ColorStateList(
        arrayOf(
          intArrayOf(-android.R.attr.state_enabled),
          intArrayOf(android.R.attr.state_enabled)
        ),
        // make disabled views faded
        intArrayOf(ColorUtils.setAlphaComponent(color, 77), color)
      )
    )
  }

  fun tintToolbar(
    view: Toolbar,
    backgroundColor: Int = colors.primaryDark,
    textColor: Int = colors.secondary
  ) {
    view.setBackgroundColor(backgroundColor)
    view.setTitleTextColor(textColor)
    view.setSubtitleTextColor(textColor)
    // Tints the navigation icon only when the toolbar has one; a null icon is skipped.
    view.navigationIcon?.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
  }

    fun applySwipeRefresh(view: SwipeRefreshLayout) {
    // Gives the refresh spinner the single accent colour.
    view.setColorSchemeColors(colors.accent)
  }

  fun tintCollapsingToolbar(
    view: CollapsingToolbarLayout,
    backgroundColor: Int = colors.primaryDark,
    textColor: Int = colors.secondary
  ) {
    // The content scrim and status bar scrim both use the background colour, so the collapsed bar
    // and status bar area match.
    view.setContentScrimColor(backgroundColor)
    view.setStatusBarScrimColor(backgroundColor)
    view.setCollapsedTitleTextColor(textColor)
    view.setExpandedTitleTextColor(ColorStateList.valueOf(textColor))
  }

  fun tintBadge(view: BadgeDrawable) {
    // Badges reuse the mobile notification dot and number colours rather than the accent.
    view.backgroundColor = colors.mobileNotificationDot
    view.badgeTextColor = colors.mobileNotificationNumber
  }

  fun tintBottomNavigation(view: BottomNavigationView) {
    // Unchecked items take the fixed nav_item_unselected resource, and checked items take the
    // brand's mobile selection colour.
    val colorStateList = ColorStateList(
      arrayOf(
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_checked)
      ),
      intArrayOf(ContextCompat.getColor(view.context, R.color.nav_item_unselected), colors.mobileSelection)
    )
    view.itemIconTintList = colorStateList
    view.itemTextColor = colorStateList
  }

  fun tintButton(view: MaterialButton) {
    // Rows are matched in order. A checked checkable enabled button gets full secondary. An
    // unchecked checkable button gets alpha 153 (60%). Any other enabled button gets full
    // secondary. The empty row matches everything, so it must stay last; it catches disabled
    // buttons at alpha 97 (about 38%).
    val textColorStateList = ColorStateList(
      arrayOf(
        intArrayOf(android.R.attr.state_checkable, android.R.attr.state_checked, android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_checkable, -android.R.attr.state_checked, android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf()
      ),
      intArrayOf(
        colors.secondary,
        ColorUtils.setAlphaComponent(colors.secondary, 153),
        colors.secondary,
        ColorUtils.setAlphaComponent(colors.secondary, 97)
      )
    )
    view.setTextColor(textColorStateList)
  }

  fun tintExtendedFab(
    view: ExtendedFloatingActionButton,
    color: Int = colors.mobileNotificationDot,
    textColor: Int = colors.mobileNotificationNumber
  ) {
    // A disabled FAB is lightened by blending 30% of the way toward white; an enabled one uses the
    // colour as given.
    val colorStateList = ColorStateList(
      arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_enabled)
      ),
      intArrayOf(
        ColorUtils.blendARGB(color, Color.WHITE, 0.3f),
        color
      )
    )
    // The icon is tinted only if present, with SRC_IN so only its shape takes textColor.
    view.icon?.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
    view.backgroundTintList = colorStateList
    view.setTextColor(textColor)
  }

  fun tintFab(
    view: FloatingActionButton,
    color: Int = colors.mobileNotificationDot,
    textColor: Int = colors.mobileNotificationNumber
  ) {
    val colorStateList = ColorStateList(
      arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_enabled)
      ),
      intArrayOf(
        ColorUtils.blendARGB(color, Color.WHITE, 0.3f),
        color
      )
    )
    // Unlike the extended FAB, this tints the FAB's image drawable and sets no text colour.
    view.drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
    view.backgroundTintList = colorStateList
  }

  fun tintTabLayout(view: TabLayout, backgroundColor: Int, indicatorColor: Int, color: Int) {
    view.setBackgroundColor(backgroundColor)
    view.setSelectedTabIndicatorColor(indicatorColor)
    // Unselected tab text uses a darkened version of the colour, and the selected tab uses the
    // colour itself.
    view.setTabTextColors(color.darken(), color)
  }

  fun tintTabView(view: TabView) {
    // The primary and secondary colours are passed in opposite order for text and background
    // tints. The unread dot uses accent with the desktop notification number colour for its text.
    view.setTextTints(colors.primary, colors.secondary)
    view.setBackgroundTints(colors.secondary, colors.primary)
    view.unreadDot.backgroundTintList = ColorStateList.valueOf(colors.accent)
    view.unreadDot.setTextColor(colors.desktopNotificationNumber)
  }

  fun tintTabLayoutDefault(view: TabLayout) {
    // Applies the default tab layout colours: primaryDark background, accent indicator, and
    // secondary text.
    tintTabLayout(view, colors.primaryDark, colors.accent, colors.secondary)
  }

  fun tintDrawable(view: Drawable, color: Int = colors.secondary) {
    // SRC_IN keeps the drawable's alpha shape and replaces its colours with the given colour.
    view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
  }
}
