/*
 * Models one dialling-code choice and derives its labels from the country name, numeric code and
 * emoji. The companion builds entries from the default locale's region or from a parsed number, or
 * returns the full sorted list. joinToPhoneNumber applies the chosen code to typed digits.
 */
package com.welleno.android.core.data.model.ui.registration

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.util.countryCodeToEmoji
import extensions.getRegionDisplayName
import java.util.Locale

data class CountryCodeItem(
    val country: String,
    val countryCode: String,
    val emoji: String
) {
    val countryWithCodeTitle = "$country (+${countryCode})"
    val emojiWithCountryCode = "$emoji +${countryCode}"
    val searchString = "$country $countryCode"

    /**
     * Strips one leading plus, then adds the code unless the digits already begin with it. With
     * code 44, "+447700" and "447700" give "+447700", while "07700" gives "+4407700".
     */
    fun joinToPhoneNumber(phoneNumber: String): String {
        var phoneNumber = phoneNumber
        if (phoneNumber.startsWith("+")) {
            phoneNumber = phoneNumber.substring(1, phoneNumber.length)
        }

        return if (phoneNumber.startsWith(countryCode)) {
            "+$phoneNumber"
        } else {
            "+$countryCode$phoneNumber"
        }
    }

    companion object {

        @JvmStatic
        fun standard(context: Context): CountryCodeItem {
            val phoneNumberUtil = PhoneNumberUtil.getInstance()
            val currentLocale = Locale.getDefault()
            // Uses the default locale's region, not the context; PhoneNumberUtil returns 0 for a
            // region it does not know.
            val defaultCountryCode = phoneNumberUtil.getCountryCodeForRegion(currentLocale.country)

            return CountryCodeItem(
                currentLocale.getRegionDisplayName(currentLocale.country),
                defaultCountryCode.toString(),
                currentLocale.country.countryCodeToEmoji()
            )
        }

        fun fromNumber(context: Context, number: String): CountryCodeItem {
            val phoneNumberUtil = PhoneNumberUtil.getInstance()
            val currentLocale = Locale.getDefault()
            // Numbers without a plus are read against the default locale's region; unparseable
            // input throws NumberParseException out of this method.
            val phoneNumber = PhoneNumberUtil.getInstance().parse(number, Locale.getDefault().country)
            val regionCode = phoneNumberUtil.getRegionCodeForNumber(phoneNumber)
            val country = currentLocale.getRegionDisplayName(regionCode)


            return CountryCodeItem(
                country,
                phoneNumber.countryCode.toString(),
                regionCode.countryCodeToEmoji() ?: ""
            )
        }

        @JvmStatic
        fun listOf(context: Context): List<CountryCodeItem> {
            return PhoneNumberUtil.getInstance().getCountries()
        }
    }
}
