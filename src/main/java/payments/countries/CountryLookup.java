package payments.countries;

import com.albedor.android.mbanking.feature.payments.model.Country;
import com.albedor.android.mbanking.feature.payments.model.PaymentCountries;

import java.util.List;

/**
 * Finds countries in the payment countries of the session. The lists include the placeholder
 * entry (named after the placeholder, ISO code ""), which is what an unknown code yields.
 */
public abstract class CountryLookup {

    /**
     * The country with the ISO code (exact match), else the placeholder entry; never null.
     */
    public static Country findCountryByIsoCode(String isoCode, PaymentCountries countries, String placeholder) {
        if (countries == null) {
            return new Country(placeholder);
        }
        List<Country> list = countries.getPossibleCountriesWithPlaceholder(placeholder);
        for (Country country : list) {
            if (country.getIsoCodeCountry() != null && country.getIsoCodeCountry().equals(isoCode)) {
                return country;
            }
        }
        Country placeholderCountry = new Country(placeholder);
        int index = list.indexOf(placeholderCountry);
        return index >= 0 ? list.get(index) : placeholderCountry;
    }

    /**
     * The position of the country shown as name in the list, or 0 (the placeholder) when absent.
     */
    public static int findCountryIndex(List<Country> countries, String name) {
        if (countries != null && name != null) {
            for (int i = 0; i < countries.size(); i++) {
                if (name.equals(String.valueOf(countries.get(i)))) {
                    return i;
                }
            }
        }
        return 0;
    }
}
