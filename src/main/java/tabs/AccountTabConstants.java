/*
 * Lists the string resource ids for the account details and data-notice tab titles.
 */
package tabs;

import app.resources.StringIds2;

public abstract class AccountTabConstants {
    public static final Integer[] TAB_IDS = {StringIds2.ACCOUNT_DETAILS_TAB_TITLE, StringIds2.DATA_NOTICE_TAB_TITLE};
}
