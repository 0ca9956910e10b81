package resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class Colors {

    public static final int neutral = R.color.neutral;
    public static final int primary = R.color.primary;
}
