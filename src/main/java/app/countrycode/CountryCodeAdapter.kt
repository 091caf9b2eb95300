/*
 * Shows country code items through a delegation adapter that has no delegate until
 * setOnCountryClick registers one with the click callback.
 */
package app.countrycode

import com.welleno.android.core.data.model.ui.registration.CountryCodeItem
import countrylist.CountryCodeDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class CountryCodeAdapter: ListDelegationAdapter<List<CountryCodeItem>>() {
    fun setOnCountryClick(clicks: (CountryCodeItem) -> Unit) {
        delegatesManager.addDelegate(
            CountryCodeDelegate(
                clicks
            )
        )
    }
}
