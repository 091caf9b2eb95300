/*
 * Holds a full set of branding colours plus an optional logo, and builds the active set by
 * layering parsed brand values over these defaults. In dark mode the layering is skipped and
 * colours come from a fixed dark set instead.
 */
package app.branding

import android.graphics.Color
import app.util.parseColorOr

data class Branding(
    val primary: Int,
    val primaryDark: Int,
    val secondary: Int,
    val accent: Int,
    val logo: String? = null,
    val mobileSelection: Int,
    val desktopNotificationNumber: Int,
    val mobileNotificationDot: Int,
    val mobileNotificationNumber: Int,
    val isDarkTheme: Boolean,
) {
    /**
     * In dark mode every colour comes from darkOverrides, and only the logo comes from logoUrl. In
     * light mode each parsed value replaces the receiver's field; primaryValue feeds both primary
     * and primaryDark. Some fields chain fallbacks, and the two notification numbers do not use
     * the receiver at all. For example, if desktopNotificationValue is null and secondaryValue
     * cannot be parsed, desktopNotificationNumber becomes Color.WHITE. If
     * mobileNotificationDotValue is empty, the parsed accentValue is used, and if that also fails,
     * the receiver's accent is used.
     */
    fun resolve(
        primaryValue: String?,
        secondaryValue: String?,
        accentValue: String?,
        logoUrl: String?,
        mobileSelectionValue: String?,
        desktopNotificationValue: String?,
        mobileNotificationDotValue: String?,
        mobileNotificationNumberValue: String?,
        isDark: Boolean,
        darkOverrides: Branding,
    ): Branding = this.copy(
        primary = if (isDark) darkOverrides.primary else primaryValue.parseColorOr(primary),
        primaryDark = if (isDark) darkOverrides.primaryDark else primaryValue.parseColorOr(primaryDark),
        secondary = if (isDark) darkOverrides.secondary else secondaryValue.parseColorOr(secondary),
        accent = if (isDark) darkOverrides.accent else accentValue.parseColorOr(accent),
        logo = logoUrl ?: logo,
        mobileSelection = if (isDark) darkOverrides.mobileSelection else mobileSelectionValue.parseColorOr(
            mobileSelection
        ),
        desktopNotificationNumber = if (isDark) darkOverrides.desktopNotificationNumber else desktopNotificationValue.parseColorOr(
            secondaryValue.parseColorOr(Color.WHITE)
        ),
        mobileNotificationDot = if (isDark) darkOverrides.mobileNotificationDot else mobileNotificationDotValue.parseColorOr(
            accentValue.parseColorOr(accent)
        ),
        mobileNotificationNumber = if (isDark) darkOverrides.mobileNotificationNumber else mobileNotificationNumberValue.parseColorOr(
            secondaryValue.parseColorOr(Color.WHITE)
        ),
        isDarkTheme = isDark,
    )
}

/**
 * The parsed color, or [fallback] when this is null, empty or not a color.
 */
private fun String?.parseColorOr(fallback: Int): Int = parseColorOr(this, fallback)
