package app.location.helper;

import android.location.Location;

import com.albedor.android.mbanking.feature.services.location.model.Geo;
import com.albedor.android.mbanking.feature.services.location.model.Item;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Distances between locations and the device, and the locations inside map bounds.
 */
public final class LocationDistance {

    /**
     * The locations with coordinates inside the bounds, in list order; without bounds, all
     * locations with coordinates.
     */
    public static ArrayList<Item> filterInBounds(List<Item> items, LatLngBounds bounds) {
        ArrayList<Item> inBounds = new ArrayList<>();
        if (items == null) {
            return inBounds;
        }
        for (Item item : items) {
            Geo geo = item.getLocationDetails() != null ? item.getLocationDetails().getGeo() : null;
            if (geo != null && (bounds == null || bounds.contains(geo.toLatLng()))) {
                inBounds.add(item);
            }
        }
        return inBounds;
    }

    /**
     * The distance in meters from the device position to the location; locations without
     * coordinates count as farthest.
     */
    public static float distanceTo(Item item, Location location) {
        Geo geo = item.getLocationDetails() != null ? item.getLocationDetails().getGeo() : null;
        if (geo == null || location == null) {
            return Float.MAX_VALUE;
        }
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                geo.getLatitude(), geo.getLongitude(), results);
        return results[0];
    }
}
