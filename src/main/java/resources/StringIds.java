/*
 * Holds string resource ids for BIC, IBAN and recipient messages, errors, address labels and day
 * names, each copied from R.string under the resource's own name.
 */
package resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class StringIds {

    /**
     * The three upper-case names come first because the list is in ASCII order, where capitals
     * sort before lower case. The names are the resource names unchanged.
     */
    public static final int BIC_WRONG_MESSAGE_STRING_ID = R.string.BIC_WRONG_MESSAGE_STRING_ID;
    public static final int IBAN_IS_BIC_MESSAGE_STRING_ID = R.string.IBAN_IS_BIC_MESSAGE_STRING_ID;
    public static final int RECIPIENT_UNTRUSTED_STRING_ID = R.string.RECIPIENT_UNTRUSTED_STRING_ID;
    public static final int addressLabel = R.string.addressLabel;
    public static final int balanceDateFormat = R.string.balanceDateFormat;
    public static final int defaultErrorMessage = R.string.defaultErrorMessage;
    public static final int deregisterDeviceError = R.string.deregisterDeviceError;
    public static final int enablePushNotificationsError = R.string.enablePushNotificationsError;
    public static final int errorEbillRegistration = R.string.errorEbillRegistration;
    public static final int errorGeneral = R.string.errorGeneral;
    /**
     * That ordering scatters the weekdays among other ids: friday here, and monday, saturday,
     * sunday, thursday, tuesday and wednesday further down, next to today and yesterday.
     */
    public static final int friday = R.string.friday;
    public static final int loadChannelsError = R.string.loadChannelsError;
    public static final int monday = R.string.monday;
    public static final int requestSuccessMessage = R.string.requestSuccessMessage;
    public static final int saturday = R.string.saturday;
    public static final int saveChannelError = R.string.saveChannelError;
    public static final int streetLabel = R.string.streetLabel;
    public static final int sunday = R.string.sunday;
    public static final int thursday = R.string.thursday;
    public static final int today = R.string.today;
    public static final int tuesday = R.string.tuesday;
    /**
     * Sits between tuesday and wednesday only because of that order.
     */
    public static final int undatedSectionTitle = R.string.undatedSectionTitle;
    public static final int wednesday = R.string.wednesday;
    public static final int yesterday = R.string.yesterday;
}
