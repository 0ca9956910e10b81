package styleable;

import com.bcge.android.mbanking.R;

/**
 * Resource ids of the slip scanner view's attributes under the names the code uses.
 */
public abstract class SlipScannerStyleable {

    public static final int[] slipScannerView = R.styleable.SlipScannerView;
    public static final int verticalScanPercentage = R.styleable.SlipScannerView_verticalScanPercentage;
    public static final int horizontalScanPercentage = R.styleable.SlipScannerView_horizontalScanPercentage;
}
