/*
 * Filters the activity's full location list as the search text changes, then shows the result.
 * Only afterTextChanged acts. It lowercases the trimmed term and keeps each item whose title,
 * description, search terms, address lines, city or postal code contains it. It sorts the matches
 * with PriorityComparator, clears the activity's full bounds, updates the list, and zooms the map
 * to the matches.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.albedor.android.mbanking.feature.services.location.model.Item;
import com.albedor.android.mbanking.feature.services.location.model.LocationDetails;
import com.albedor.android.mbanking.feature.services.model.Address;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.location.sort.PriorityComparator;

public final class LocationSearchWatcher implements TextWatcher {

    public final LocationsActivity activity;

    public LocationSearchWatcher(LocationsActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Any non-null tag on the search field turns filtering off for this change, so the list
        // and map stay as they are.
        if (activity.searchField.getTag() != null) {
            // Don't do text search now
            return;
        }
        String filterTerm = s.toString().trim();
        // Lowercasing with Locale.US on both the term and the fields keeps matching the same on
        // every device locale. An empty term is contained in any non-empty text, so clearing the
        // field matches every item with a title.
        String lowerCaseTerm = filterTerm.toLowerCase(Locale.US);
        ArrayList<Item> allLocations = new ArrayList<>();
        // Match the term against title, description, search terms and address parts
        for (Item item : activity.locations) {
            String title = item.getTitle();
            boolean matches = !TextUtils.isEmpty(title) && title.toLowerCase(Locale.US).contains(lowerCaseTerm);
            if (!matches) {
                String description = item.getDescription();
                matches = !TextUtils.isEmpty(description)
                        && description.toLowerCase(Locale.US).contains(lowerCaseTerm);
            }
            if (!matches) {
                LocationDetails details = item.getLocationDetails();
                // An item without details can match only by title or description, so when neither
                // matched it is dropped here.
                if (details == null) {
                    continue;
                }
                List<String> searchTerms = details.getSearchTerm();
                if (searchTerms != null) {
                    for (String term : searchTerms) {
                        if (term != null && term.toLowerCase(Locale.US).contains(lowerCaseTerm)) {
                            matches = true;
                            break;
                        }
                    }
                }
                Address address = details.getAddress();
                if (!matches && address != null) {
                    // The address checks run in order (lines, then city, then postal code) and
                    // stop at the first hit, because each later step runs only while matches is
                    // still false.
                    for (String line : address.getAddressLine()) {
                        if (line != null && line.toLowerCase(Locale.US).contains(lowerCaseTerm)) {
                            matches = true;
                            break;
                        }
                    }
                }
                if (!matches && address != null) {
                    String city = address.getCity();
                    matches = city != null && city.toLowerCase(Locale.US).contains(lowerCaseTerm);
                }
                if (!matches && address != null) {
                    String postalCode = address.getPostalCode();
                    matches = postalCode != null && postalCode.toLowerCase(Locale.US).contains(lowerCaseTerm);
                }
            }
            if (matches) {
                allLocations.add(item);
            }
        }

        // Matches are ordered with the same comparator updateLocations uses for the full list, so
        // filtering keeps the priority order.
        Collections.sort(allLocations, new PriorityComparator());

        // The matches are listed wherever they lie; the zoom below then frames them on the map.
        activity.fullBounds = null;
        activity.updateItems(allLocations);
        activity.zoomToItems(allLocations);
    }


}
