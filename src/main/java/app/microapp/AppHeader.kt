/*
 * Models the header JSON that a micro app sends, parsed by Gson, with an optional theme, title and
 * action buttons. Every field may be null.
 */
package app.microapp

import app.di.R
import com.google.gson.annotations.SerializedName

data class AppHeader(
    @SerializedName("theme") val theme: Theme?,
    @SerializedName("actions") val actions: List<Action>?,
    @SerializedName("title") val title: String?
) {
    data class Action(
        @SerializedName("key") val key: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("icon") val icon: String?,
        @SerializedName("disabled") val disabled: Boolean?
    ) {
        /**
         * Maps the icon name to a drawable. Any other name, including Spinner, gives null.
         */
        val iconRes: Int? get() =
            when (icon) {
                "Launch" -> R.drawable.ic_launch
                "Search" -> R.drawable.ic_search
                "Info" -> R.drawable.ic_info
                else -> null
            }

        /**
         * A spinner needs both the Spinner icon and disabled set to true. A disabled action with
         * any other icon is not a spinner.
         */
        val isSpinner: Boolean get() = disabled == true && icon == "Spinner"
    }

    data class Theme(
        @SerializedName("primaryColor") val primaryColor: String?,
        @SerializedName("secondaryColor") val secondaryColor: String?
    )
}
