/*
 * Maps the R class's color resources to the names the code uses; every field is an R.color id, not
 * an ARGB value. Resolve a field first, for example with ContextCompat.getColor(context,
 * ColorRes.successIcon). setTextColor and setBackgroundColor take the color itself, so given the
 * bare id they would show whatever color its bits spell.
 */
package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class ColorRes {

    public static final int allowed = R.color.allowed;
    /**
     * amountDefault, amountNegative and the later negativeAmount and positiveAmount are separate
     * resources, each resolved on its own. Two of them can differ in color even where their names
     * suggest the same role, so the caller must pick the one it means.
     */
    public static final int amountDefault = R.color.amountDefault;
    public static final int amountNegative = R.color.amountNegative;
    public static final int blocked = R.color.blocked;
    public static final int button_text = R.color.button_text;
    /**
     * The five chat text ids are distinct resources, and code that colors a message chooses among
     * them. A new message state therefore needs its own color resource as well as a field here.
     */
    public static final int chat_text_incoming_read = R.color.chat_text_incoming_read;
    public static final int chat_text_incoming_unread = R.color.chat_text_incoming_unread;
    public static final int chat_text_outgoing_read = R.color.chat_text_outgoing_read;
    public static final int chat_text_outgoing_unread = R.color.chat_text_outgoing_unread;
    public static final int chat_text_pending_or_failed = R.color.chat_text_pending_or_failed;
    public static final int colorIncoming = R.color.colorIncoming;
    public static final int colorOutgoing = R.color.colorOutgoing;
    public static final int defaultInvalidTint = R.color.defaultInvalidTint;
    public static final int defaultLogoBackground = R.color.defaultLogoBackground;
    public static final int defaultTint = R.color.defaultTint;
    public static final int editedTint = R.color.editedTint;
    /**
     * Error, information, success and warning each have an accent, a background and an icon id.
     * Keeping the three names per severity aligned lets a caller pick all three from one severity.
     */
    public static final int errorAccent = R.color.errorAccent;
    public static final int errorBackground = R.color.errorBackground;
    public static final int errorIcon = R.color.errorIcon;
    /**
     * The five fingerprint ids are plain colors like the rest; which one applies is decided
     * outside this class.
     */
    public static final int fingerprintError = R.color.fingerprintError;
    public static final int fingerprintFailure = R.color.fingerprintFailure;
    public static final int fingerprintNeutral = R.color.fingerprintNeutral;
    public static final int fingerprintSuccess = R.color.fingerprintSuccess;
    public static final int fingerprintWarning = R.color.fingerprintWarning;
    public static final int focusedTint = R.color.focusedTint;
    public static final int highlightFocusedTint = R.color.highlightFocusedTint;
    public static final int highlightInvalidTint = R.color.highlightInvalidTint;
    public static final int homeIconTint = R.color.homeIconTint;
    public static final int iconTint = R.color.iconTint;
    public static final int imageTint = R.color.imageTint;
    public static final int informationAccent = R.color.informationAccent;
    public static final int informationBackground = R.color.informationBackground;
    public static final int informationIcon = R.color.informationIcon;
    public static final int menu_icon_tint = R.color.menu_icon_tint;
    public static final int negativeAmount = R.color.negativeAmount;
    public static final int negativeColor = R.color.negativeColor;
    public static final int neutralTint = R.color.neutralTint;
    public static final int performance_negative = R.color.performance_negative;
    public static final int performance_positive = R.color.performance_positive;
    public static final int positiveAmount = R.color.positiveAmount;
    public static final int positiveColor = R.color.positiveColor;
    public static final int scannerBackground = R.color.scannerBackground;
    public static final int selectedItemBackground = R.color.selectedItemBackground;
    public static final int statusBar = R.color.statusBar;
    public static final int successAccent = R.color.successAccent;
    public static final int successBackground = R.color.successBackground;
    public static final int successIcon = R.color.successIcon;
    public static final int successTint = R.color.successTint;
    public static final int tabActiveText = R.color.tabActiveText;
    public static final int tabInactiveText = R.color.tabInactiveText;
    public static final int tabTextSelected = R.color.tabTextSelected;
    public static final int tabTextUnselected = R.color.tabTextUnselected;
    public static final int timeoutTint = R.color.timeoutTint;
    public static final int warningAccent = R.color.warningAccent;
    public static final int warningBackground = R.color.warningBackground;
    public static final int warningIcon = R.color.warningIcon;
}
