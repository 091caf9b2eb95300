package app.conversation.members

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.welleno.android.core.ui.GenericListItemView

/** The option's icon, tinted with [tint]. */
internal fun GenericListItemView.setIconAndTint(@DrawableRes icon: Int, @ColorRes tint: Int) = setIcon(icon, tint)
