package app.resources;

public abstract class StyleIds {

	/**
	 * 2132148226 is 0x7f160002: high half 0x7f16, low half 2.
	 */
	public static final int styleId = 2132148226;

}
