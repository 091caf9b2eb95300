/*
 * Builds the picker list with one CountryCodeItem per supported region, named in the default
 * locale and sorted by searchString.
 */
package com.welleno.android.core.data.model.ui.registration

import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.util.countryCodeToEmoji
import extensions.getRegionDisplayName
import java.util.Locale

fun PhoneNumberUtil.getCountries(): List<CountryCodeItem> {
    return supportedRegions.map { region ->
        CountryCodeItem(
            country = Locale.getDefault().getRegionDisplayName(region),
            countryCode = getCountryCodeForRegion(region).toString(),
            emoji = region.countryCodeToEmoji()
        )
    }.sortedBy {
        // searchString starts with the country name, so entries order alphabetically by name.
        it.searchString
    }
}
