package app.location.sort;

import android.location.Location;

import com.albedor.android.mbanking.feature.services.location.model.Item;

import app.location.helper.LocationDistance;

/**
 * Compares distances from list items to current location to allow
 * sorting by distance.
 */
public final class DistanceComparator extends PriorityComparator
{
	// Current location
	public final Location location;


	public DistanceComparator(Location location)
	{
		super();
		
		this.location = location;
	}

    
    /**
     * Compare items by their distance to the current location. Items at
     * the same distance are ordered by priority.
     */
	@Override
	public final int comparePriority(Item item1, Item item2) 
	{
		// The int cast truncates the difference, so distances 3.7 and 3.2 give 0 and the priority
		// rule decides.
		int result = (int) (LocationDistance.distanceTo(item1, location) - LocationDistance.distanceTo(item2, location));
		if (result == 0) 
		{
			// Distances are the same, sort by useful criteria instead
			result = super.comparePriority(item1, item2);
		}
		
		return result;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final int compare(Object o1, Object o2) 
	{
		// Both arguments must be Items; anything else throws ClassCastException.
		return comparePriority((Item) o1, (Item) o2);			
	}
}
