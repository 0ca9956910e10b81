/*
 * Holds the four display strings of one depot position, plus whether its detail text should be
 * coloured as negative.
 */
package app.depots;

import app.model.SelectableItem;

public final class DepotPositionRow extends SelectableItem {

	public final boolean negative;

	public DepotPositionRow(String title, String subtitle, String ammount, String details, boolean negative) {
		super(title, subtitle, ammount, details, false);
		this.negative = negative;
	}

}
