/*
 * Binds location items to list rows. Each row shows the title, an optional description, a joined
 * address, and the distance from the last known position. getView inflates a row once, caches its
 * child views in an ItemViewHolder stored as the row's tag, and reads them back when the row is
 * reused. lastLocation is set from outside; while it is null, the distance column shows a fixed
 * unknown text.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import app.common.LocaleHelper;

import android.app.Activity;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.albedor.android.mbanking.feature.services.location.model.Geo;
import com.albedor.android.mbanking.feature.services.location.model.Item;
import com.albedor.android.mbanking.feature.services.model.Address;

import app.location.LocationUtils;

import java.util.List;
import java.util.Locale;

import app.resources.StringIds2;
import app.resources.ViewIds;

public final class LocationItemAdapter extends ArrayAdapter<Item> {
    /**
     * This is the row layout used both by the superclass and for inflation in getView. If it lacks
     * one of the four view ids looked up there, that holder field stays null and that part of the
     * row is skipped.
     */
    public final int layoutResId;
    
    /**
     * This is the position the distance column measures from, and null means the distance is
     * unknown. A new value shows only on rows bound after it is set.
     */
    public Location lastLocation;

    public LocationItemAdapter(LocationsActivity context, Item[] values, int layoutResId) {
        super(context, layoutResId, values);
        this.layoutResId = layoutResId;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        ItemViewHolder viewHolder = null;
        View rowView = convertView;

        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // child views are cached in the tag. Otherwise the tag set here earlier is read back.
        if (rowView == null) {
            rowView = inflater.inflate(layoutResId, parent, false);
            viewHolder = new ItemViewHolder();
            viewHolder.titleView = rowView.findViewById(ViewIds.location_item_title);
            viewHolder.descriptionView = rowView.findViewById(ViewIds.location_item_description);
            viewHolder.addressView = rowView.findViewById(ViewIds.location_item_address);
            viewHolder.distanceView = rowView.findViewById(ViewIds.location_item_distance);


            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) rowView.getTag();
        }

        Item item = getItem(position);
        if (item != null && viewHolder != null) {
            if (viewHolder.titleView != null) {
                viewHolder.titleView.setText(item.getTitle());
            }

            if (viewHolder.descriptionView != null) {
                if ((item.getDescription() != null) && !item.getDescription().isEmpty()) {
                    viewHolder.descriptionView.setVisibility(View.VISIBLE);
                    viewHolder.descriptionView.setText(item.getDescription());
                } else {
                    // GONE rather than INVISIBLE means an empty description takes no space.
                    // Visibility is set on every bind because a recycled row keeps its previous
                    // state.
                    viewHolder.descriptionView.setVisibility(View.GONE);
                }
            }

            if (viewHolder.addressView != null) {
                Address addr = item.getLocationDetails().getAddress();
                List<String> lines = addr.getAddressLine();
                StringBuilder addressBuilder = new StringBuilder();
                if (lines != null) {
                    int size = lines.size();
                    for (int l = 0; l < size; l++) {
                        if (l > 0) addressBuilder.append(", ");
                        addressBuilder.append(lines.get(l));
                    }
                    // Lines ["Main 1", "Floor 2"], postal "1234" and city "Town" give "Main 1,
                    // Floor 2, 1234 Town". A non-empty list leaves ", " before the postal part
                    // when a postal code or city follows.
                    if (size > 0 && (!TextUtils.isEmpty(addr.getPostalCode()) || !TextUtils.isEmpty(addr.getCity()))) {
                        addressBuilder.append(", ");
                    }
                }
                String postal = addr.getPostalCode();
                String city = addr.getCity();
                // The postal code is always followed by a space, so postal "1234" with no city
                // gives "1234 " with a trailing space.
                if (!TextUtils.isEmpty(postal)) {
                    addressBuilder.append(postal).append(" ");
                }
                if (!TextUtils.isEmpty(city)) {
                    addressBuilder.append(city);
                }

                viewHolder.addressView.setText(addressBuilder.toString());
            }

            if (viewHolder.distanceView != null) {
                if (lastLocation != null) {
                    Geo geo = item.getLocationDetails().getGeo();
                    // Both points are passed longitude first, then latitude.
                    int distance = LocationUtils.haversineMeters(lastLocation.getLongitude(), lastLocation.getLatitude(),
                            geo.getLongitude(), geo.getLatitude());

                    // Distances of 1000 m or more show in kilometres with one decimal; for
                    // example, 1549 gives "1.5 km", while 850 gives "850 m". The locale of the
                    // saved language picks the decimal separator, so German gives "1,5 km".
                    if (distance > 999) {
                        viewHolder.distanceView.setText(String.format(new Locale(LocaleHelper.getSavedLanguage(getContext())), "%.1f km", distance / 1000f));
                    } else {
                        viewHolder.distanceView.setText(String.format(new Locale(LocaleHelper.getSavedLanguage(getContext())), "%d m", distance));
                    }
                } else {
                    viewHolder.distanceView.setText(getContext().getString(StringIds2.location_distance_unknown));
                }
            }
        }
        return rowView;

    }
}
