/*
 * Holds ids of string resources for the payment reference fields, the recipient field and the ESR
 * section, each copied from R.string under the resource's own name.
 */
package resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class JsonRequestController {

    public static final int creditorReferenceHint = R.string.creditorReferenceHint;
    public static final int creditorReferenceLabel = R.string.creditorReferenceLabel;
    /**
     * esrTitleShutdown and the two shutdown messages are resources of their own, apart from
     * esrTitle.
     */
    public static final int esrShutdownFinalMessage = R.string.esrShutdownFinalMessage;
    public static final int esrShutdownInfoMessage = R.string.esrShutdownInfoMessage;
    public static final int esrTitle = R.string.esrTitle;
    public static final int esrTitleShutdown = R.string.esrTitleShutdown;
    public static final int orangeReferenceHint = R.string.orangeReferenceHint;
    public static final int orangeReferenceLabel = R.string.orangeReferenceLabel;
    public static final int qrReferenceHint = R.string.qrReferenceHint;
    public static final int qrReferenceLabel = R.string.qrReferenceLabel;
    /**
     * A third QR reference string, separate from qrReferenceHint and qrReferenceLabel.
     */
    public static final int qrReferenceRequiredHint = R.string.qrReferenceRequiredHint;
    public static final int recipientHint = R.string.recipientHint;
    public static final int recipientHintIban = R.string.recipientHintIban;
    public static final int referenceFallback = R.string.referenceFallback;
}
