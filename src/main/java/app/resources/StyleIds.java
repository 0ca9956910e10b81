package app.resources;

import com.bcge.android.mbanking.R;

public abstract class StyleIds {

	/**
	 * 2132148226 is 0x7f160002: high half 0x7f16, low half 2.
	 */
	public static final int styleId = 2132148226;

    // named resources (values from the generated R)
    public static final int appTheme = R.style.appTheme;
    public static final int defaultTheme = R.style.defaultTheme;
}
