/*
 * Pairs one location list item with an opening-hours formatter built for the given details
 * activity. The item is fixed at construction.
 */
package app.location.sort;

import com.albedor.android.mbanking.feature.services.location.controller.LocationDetailsActivity;
import com.albedor.android.mbanking.feature.services.location.model.Item;

import contactinfo.OpeningHoursFormatter;

// A wrapper for a list item
public final class LocationItemHolder extends OpeningHoursFormatter
{
	// The data item
	public final Item item;

	
	public LocationItemHolder(LocationDetailsActivity activity, Item item) 
	{
		super(activity);
		this.item = item;
	}
}
