package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class Strings {

    public static final int monthlyLimitTitle = R.string.monthlyLimitTitle;
}
