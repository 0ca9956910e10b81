package resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class ResourceIds {

    public static final int content = R.layout.content;
    public static final int header = R.layout.header;
    public static final int toolbar = R.layout.activity_geo_blocking_region;
}
