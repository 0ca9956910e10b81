/*
 * Holds style ids; scannerTheme and scanner_theme are two separate resources, and appTheme reads
 * AppTheme with a lower-case first letter.
 */
package resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class StyleIds {

    public static final int activity_theme = R.style.activity_theme;
    public static final int appTheme = R.style.AppTheme;
    public static final int fingerprintDialogStyle = R.style.fingerprintDialogStyle;
    public static final int scannerTheme = R.style.scannerTheme;
    public static final int scanner_theme = R.style.scanner_theme;
}
