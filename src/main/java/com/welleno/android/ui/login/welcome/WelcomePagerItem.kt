package com.welleno.android.ui.login.welcome

import android.text.Spanned
import androidx.annotation.DrawableRes
import com.welleno.android.core.data.model.ui.base.DiffItem
import app.di.ColorRes

/**
 * Dataclass to represent what will be shown in the carousel
 *
 * @param title    Title of this section
 * @param subtitle Description of this section
 * @param image Drawable resourceID to display for this section
 * @param subtitleColor Color to apply to the subtitle
 */
data class WelcomePagerItem(
    val title: Spanned,
    val subtitle: String? = null,
    @DrawableRes val image: Int,
    @androidx.annotation.ColorRes val subtitleColor: Int = ColorRes.subtitle,
) : DiffItem {
    /**
     * The id comes from the data class hashCode, so changing any field gives a new id. Equal items
     * share an id, and a negative hash stays negative when widened to Long.
     */
    override fun diffId(): Long {
       return diffHash().toLong()
    }

    override fun diffHash(): Int {
        return hashCode()
    }
}
