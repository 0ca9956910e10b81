/*
 * Holds string ids for the accept, cancel and proceed buttons, the root warning title and message,
 * and the splash progress message.
 */
package resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class TextIds {

    public static final int accept = R.string.accept;
    public static final int cancel = R.string.cancel;
    public static final int proceed = R.string.proceed;
    public static final int rootWarningMessage = R.string.rootWarningMessage;
    public static final int rootWarningTitle = R.string.rootWarningTitle;
    public static final int splashProgressMessage = R.string.splashProgressMessage;
}
