package app.feed.items2

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape

// The member rows set up their list item through these.

/** Shows [title] with the picture [avatar], or the title's initials while there is none. */
internal fun GenericListItemView.setTitleAndAvatar(title: String?, avatar: String?, shape: ImageShape) {
    setTitle(title)
    setAvatar(avatar, title, shape)
}

/** Shows [rightIcon] at the end of the row; a tap on it calls [onClickListener]. */
internal fun GenericListItemView.setRightIcon(@DrawableRes rightIcon: Int, onClickListener: ((View) -> Unit)? = null) {
    addRightIcon(rightIcon, listener = onClickListener?.let { listener -> View.OnClickListener { listener(it) } })
}

internal fun GenericListItemView.setEndIcon(@DrawableRes endIcon: Int, onClickListener: ((View) -> Unit)? = null) =
    setRightIcon(endIcon, onClickListener)

/** The row as accessibility services read it out. */
internal fun GenericListItemView.setDescription(description: String?) {
    contentDescription = description
}

/** A label at the end of the row, such as Admin. */
internal fun GenericListItemView.setLabel(@StringRes label: Int, @ColorRes color: Int, @DimenRes margin: Int?) =
    addRightLabel(label, color, margin)

internal fun GenericListItemView.setStartIcon(@DrawableRes icon: Int) = setIcon(icon)

internal fun GenericListItemView.resetState() = reset()
