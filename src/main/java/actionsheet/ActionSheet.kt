package actionsheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welleno.android.R

/**
 * A titled list of options shown as a sheet; each option runs its action when chosen.
 */
class ActionSheet(@StringRes val title: Int) {

    val options = mutableListOf<Option>()

    fun withOptions(options: List<Option>) = apply { this.options.addAll(options) }

    fun add(option: Option) = options.add(option)

    class Option(@StringRes val title: Int, @DrawableRes val icon: Int, val action: () -> Unit) {
        companion object {
            fun takePhoto(action: () -> Unit) = Option(R.string.take_photo, R.drawable.ic_camera, action)

            fun chooseFromGallery(action: () -> Unit) = Option(R.string.choose_from_gallery, R.drawable.ic_gallery, action)
        }
    }
}
