package com.norneno.domain.utility

import java.util.Locale

object TranslateUtils {

    /**
     * The country's name in the device's language. The name may come as an ISO code ("RU") or as
     * the English name ("Russia"); a name matching no country is returned as it is.
     */
    fun getCountryString(name: String): String {
        // Each ISO code becomes a locale with only its country set.
        val country = Locale.getISOCountries()
            .map { Locale("", it) }
            .firstOrNull {
                // The English name is compared in Locale.ENGLISH, whatever the device language.
                it.country.equals(name, ignoreCase = true) ||
                    it.getDisplayCountry(Locale.ENGLISH).equals(name, ignoreCase = true)
            }
        // displayCountry uses the device's default locale.
        return country?.displayCountry ?: name
    }
}
