package resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class ArrayIds {

    public static final int environments = R.array.environments;
}
