package app.location.sort;

import com.albedor.android.mbanking.feature.services.location.model.Item;
import com.albedor.android.mbanking.feature.services.location.model.LocationDetails;

import java.util.Comparator;

/**
 * Compares items based on their priority, ordering higher priority values
 * first. Items without location details count as Integer.MAX_VALUE.
 * Items which have the same priority are ordered by title, in reverse.
 */
public class PriorityComparator implements Comparator 
{
    public int comparePriority(Item item1, Item item2)
    {
		// Items without location details get Integer.MAX_VALUE, so after the reversal they sort
		// ahead of items with a lower, non-negative priority.
		int p1 = Integer.MAX_VALUE;
		LocationDetails locationDetails = item1.getLocationDetails();
		if (locationDetails != null)  
		{
			p1 = locationDetails.getPriority();
		}
		
		int p2 = Integer.MAX_VALUE;
		locationDetails = item2.getLocationDetails();
		if (locationDetails != null)  
		{
			p2 = locationDetails.getPriority();
		}

		int result = p1 - p2;
		if (result == 0) 
		{
			// Titles must be non-null. The reversal below makes this tie-break descending by
			// title.
			result = item1.getTitle().compareTo(item2.getTitle());
		}
		
		// Reverse the order.
		return result * -1;         
    }

    
	@SuppressWarnings("unchecked")
	@Override
    public int compare(Object o1, Object o2)
	{
		// Both arguments must be Items; anything else throws ClassCastException.
		return comparePriority( (Item)o1, (Item)o2);
	}
}
