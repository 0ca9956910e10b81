/*
 * Despite its name, holds only string resource ids from the R class: labels for payment kinds and
 * the two texts of a collapse arrow.
 */
package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class JsonRequestController {

    public static final int accountTransferLabel = R.string.accountTransferLabel;
    /**
     * A caller switching the arrow picks one of these two ids per state and resolves it with
     * getString.
     */
    public static final int collapseArrowCollapsed = R.string.collapseArrowCollapsed;
    public static final int collapseArrowExpanded = R.string.collapseArrowExpanded;
    public static final int domesticPaymentLabel = R.string.domesticPaymentLabel;
    public static final int internationalPaymentLabel = R.string.internationalPaymentLabel;
    public static final int ipiPaymentLabel = R.string.ipiPaymentLabel;
    public static final int orangePaymentLabel = R.string.orangePaymentLabel;
    public static final int redPaymentLabel = R.string.redPaymentLabel;
}
