package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class RawIds {

    public static final int termsOfUse = R.raw.terms_of_use;
}
