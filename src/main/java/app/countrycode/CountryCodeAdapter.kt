package app.countrycode

import com.welleno.android.core.data.model.ui.registration.CountryCodeItem
import countrylist.CountryCodeDelegate
import v5.f_2

class CountryCodeAdapter: f_2<List<CountryCodeItem>>() {
    /**
     * Registers a delegate that forwards each tapped country to the given callback.
     */
    fun setOnCountryClick(clicks: (CountryCodeItem) -> Unit) {
        a.c(
            CountryCodeDelegate(
                clicks
            )
        )
    }
}
