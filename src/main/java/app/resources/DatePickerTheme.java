/*
 * Lists the R class's style resources under the names the code uses; each field is an R.style id.
 */
package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class DatePickerTheme {

    /**
     * Style ids go whole to calls that take a style or theme resource, such as a dialog
     * constructor or TextView.setTextAppearance. They are not attribute values and cannot be read
     * with getColor or getDimension.
     */
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int errorAction = R.style.errorAction;
    public static final int errorMessage = R.style.errorMessage;
    public static final int errorTitle = R.style.errorTitle;
    public static final int informationAction = R.style.informationAction;
    public static final int informationMessage = R.style.informationMessage;
    public static final int informationTitle = R.style.informationTitle;
    public static final int style = R.style.style;
    public static final int successAction = R.style.successAction;
    public static final int successMessage = R.style.successMessage;
    public static final int successTitle = R.style.successTitle;
    public static final int warningAction = R.style.warningAction;
    public static final int warningMessage = R.style.warningMessage;
    public static final int warningTitle = R.style.warningTitle;
}
