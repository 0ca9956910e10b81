/*
 * CardMultiAccountType describes one account linked to a card, bound from XML attributes. Both
 * activation and main status are read from the single isActivated code. Display values are chosen
 * from the account permissions and a stored preference.
 */
package com.albedor.android.mbanking.feature.cards.model;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.util.StringUtil;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;

import assets.portfolio.PortfolioUtils;

import java.io.Serializable;

import app.base.PreferenceAccessor;

import org.simpleframework.xml.Attribute;

public class CardMultiAccountType implements Serializable {

    public static final String DEACTIVATED_CODE = "0";

    public static final String ACTIVATED_CODE = "1";

    public static final String ACTIVATED_AND_MAIN_CODE = "2";

    @Attribute(name = "isActivated")
    private String activated;

    @Attribute(name = "isMain", required = false)
    private String isMain;

    @Attribute(required = false)
    private String accountNumber;

    @Attribute(required = false)
    private String accountDescription;

    @Attribute(required = false)
    private String accountId;

    @Attribute(required = false)
    private String accountOwner;

    @Attribute(required = false)
    private String iban;

    public String getAccountDescription(PermissionAndDefaultResponse permissionAndDefaultResponse) {
        AccountPermissions permissions = permissionAndDefaultResponse.getAccountPermissionsForAccountId(accountId);
        // When the permissions for this account carry a category, PortfolioUtils combines the
        // description with it. Otherwise the raw description is returned, including when no
        // permissions exist for the account id.
        if (permissions != null && permissions.getCategory() != null) {
            return PortfolioUtils.formatTitleWithCategory(accountDescription, permissions.getCategory());
        } else {
            return accountDescription;
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public String getIban() {
        return iban;
    }

    public String getIbanOrAccountNumber() {
        // The IBAN wins only when the preference is set and the IBAN is non-empty; otherwise the
        // account number is returned, even if it is null.
        if (PreferenceAccessor.getPreferenceBoolean("assets.preferIbanOverAccountNumber")
                && !StringUtil.isNullOrEmpty(iban)) {
            return iban;
        } else {
            return accountNumber;
        }
    }

    public boolean isActivated() {
        // Only the code "0" counts as deactivated, so "1", "2" and any other value, including
        // null, count as activated.
        return !DEACTIVATED_CODE.equals(activated);
    }

    public boolean isMain() {
        // Main status comes from the activation code "2", not from the separate isMain attribute.
        return ACTIVATED_AND_MAIN_CODE.equals(activated);
    }

    public void setActivated(String activated) {
        this.activated = activated;
    }
}
