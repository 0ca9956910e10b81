/*
 * Holds a region's blocking data, with Gson reading the signature from the "_s" key. The country
 * list is converted to and from a single string joined by " | ". setCountries splits such a string
 * into CardsCountry objects, and countriesFormatted joins them back using each country's string
 * form.
 */
package com.albedor.android.mbanking.feature.cards.ralnodex.model

import com.google.gson.annotations.SerializedName

class RegionIB {
    @SerializedName("_s")
    var signature: String? = null
    var id: String? = null
    var description: String? = null
    var countries: List<CardsCountry>? = null
    var state: BlockingState? = null
    var temporaryActivationTimeRange: TemporaryActivationTimeRange? = null

    fun setCountries(formattedCountries: String) {
        // For "CH | DE" the pieces are "CH " and " DE", and the trimming below turns them into
        // "CH" and "DE".
        val countries = formattedCountries.split("\\|".toRegex()).toTypedArray()
        val list = mutableListOf<CardsCountry>()
        for (country in countries) {
            if (country != "|") {
                // strip one leading and one trailing space left over from the separator
                var spacersRemoved = country
                if (spacersRemoved.endsWith(" ")) {
                    spacersRemoved = spacersRemoved.dropLast(1)
                }
                if (spacersRemoved.startsWith(" ")) {
                    spacersRemoved = spacersRemoved.drop(1)
                }
                list.add(CardsCountry(spacersRemoved))
            }
        }
        this.countries = list
    }

    val countriesFormatted: String
        get() {
            // This throws if countries is null. An empty list gives an empty string, because the
            // fold starts from "" and removeSuffix finds nothing to drop.
            val formatted = countries!!.fold("") { acc, country -> acc + country + COUNTRY_SPACER }
            return formatted.removeSuffix(COUNTRY_SPACER)
        }

    companion object {
        private const val COUNTRY_SPACER: String = " | "
    }
}
