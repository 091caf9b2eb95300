/*
 * Carries a search query and an optional selected country from the fragment to the presenter, with
 * value equality over both fields.
 */
package app.countrycode

import com.welleno.android.core.data.model.ui.registration.CountryCodeItem

class CountryCodeUiEvent(val query: CharSequence? = "", val selected: CountryCodeItem? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is CountryCodeUiEvent) {
            return false
        }

        if (query != other.query) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, and the 31 multiplier keeps the hash consistent with equals.
        var result = query?.hashCode() ?: 0
        result = 31 * result + (selected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CountryCodeUiEvent(query=$query, selected=$selected)"
    }
}
