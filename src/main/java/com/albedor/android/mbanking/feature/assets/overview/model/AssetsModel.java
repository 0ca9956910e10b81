package com.albedor.android.mbanking.feature.assets.overview.model;

import app.common.AccessibilityHelper;
import app.common.DateUtils;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.util.StringUtil;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.utils.model.AccessibilityText;
import com.albedor.android.mbanking.feature.assets.model.Account;
import com.albedor.android.mbanking.feature.assets.model.Depot;

import java.util.Date;
import java.util.List;

import resources.StringIds;

import app.base.PreferenceAccessor;

import app.codec.DateFormats;

import assets.portfolio.PortfolioUtils;

/**
 * Common account representational model.
 */
public class AssetsModel {

    /**
     * Each constructor sets exactly one of account or depot and fixes the type; the other field
     * stays null for the life of the object.
     */
    private Account account;
    private Depot depot;
    private ModelType type;

    public AssetsModel(Account account) {
        this.account = account;
        this.type = ModelType.ACCOUNT;
    }

    public AssetsModel(Depot depot) {
        this.depot = depot;
        this.type = ModelType.DEPOT;
    }

    /**
     * Build account description text.<br/>
     * When preference "assets.preferIbanOverAccountNumber" is set and an IBAN is present, the IBAN is used instead of the account number.
     *
     * @return full descriptive account number information.
     */
    private AccessibilityText getAccountDescription() {
        // Requires account to be non-null; callers check it first.
        String descriptiveText = account.getAccount();
        String accessibilityText = AccessibilityHelper.spellDigits(account.getAccount());

        // The IBAN replaces the account number only when the preference is set and the IBAN is
        // non-empty; readable and spoken text always come from the same value.
        boolean displayIBAN = PreferenceAccessor.getPreferenceBoolean("assets.preferIbanOverAccountNumber");
        if (displayIBAN && !StringUtil.isNullOrEmpty(account.getIban())) {
            descriptiveText = account.getIban();
            accessibilityText = AccessibilityHelper.spellDigits(account.getIban());
        }
        return new AccessibilityText(descriptiveText, accessibilityText);
    }

    /**
     * Build depot description text.
     *
     * @return descriptive depot text.
     */
    private AccessibilityText getDepotsDescription() {
        // Requires depot to be non-null.
        String descriptiveText = depot.getDepot();
        String accessibilityText = AccessibilityHelper.spellDigits(depot.getDepot());
        return new AccessibilityText(descriptiveText, accessibilityText);
    }

    /**
     * @return represented account.
     */
    public Account getAccount() {
        return account;
    }

    /**
     * When {@link #isAccount()} the account description is returned, otherwise the depot description.
     *
     * @return descriptive text both readable and accessible, or empty text if nothing is represented.
     */
    public AccessibilityText getAssetDescription() {
        if (ModelType.ACCOUNT == type) {
            if (account == null) {
                return new AccessibilityText("");
            }
            return getAccountDescription();
        }

        // Any type other than ACCOUNT is treated as a depot.
        if (depot == null) {
            return new AccessibilityText("");
        }
        return getDepotsDescription();
    }

    /**
     * Given a {@link PermissionAndDefaultResponse} the formatted permission title string is returned.
     *
     * @param response permissions used to resolve the category of the asset.
     * @return formatted title; an account uses its own category or else the category of its matching account permission,
     * a depot uses the category resolved from the depot permissions.
     */
    public AccessibilityText getAssetTitle(PermissionAndDefaultResponse response) {
        if (response == null) {
            return new AccessibilityText("");
        }

        if (ModelType.ACCOUNT == type && account != null) {
            // These locals shadow the fields: from here type is the account's type string, not the
            // ModelType.
            String type = account.getType();
            Account account = this.account;
            List<AccountPermissions> accountPermissions = response.getAccountPermissions();
            String category = null;

            //Obtain category from account model
            if (!TextUtils.isEmpty(account.getCategory())) {
                category = account.getCategory();

                //Obtain the category from the account permission
            } else if (accountPermissions != null) {
                // Consulted only when the account has no category of its own; the first permission
                // with a matching account id wins, and with no match the category stays null.
                for (AccountPermissions accountPermission : accountPermissions) {
                    if (accountPermission.getAccountId().equals(account.getAccountId())) {
                        category = accountPermission.getCategory();
                        break;
                    }
                }
            }

            // A null category is passed through to the formatter as is.
            String assetTitle = PortfolioUtils.formatTitleWithCategory(type, category);
            return new AccessibilityText(assetTitle);
        }

        // An account model with a null account also has a null depot, so it ends in the empty
        // title below.
        if (depot != null) {
            String type = depot.getDescription();
            String category = PortfolioUtils.resolveCategory(depot, response.getDepotPermissions());
            String assetTitle = PortfolioUtils.formatTitleWithCategory(type, category);
            return new AccessibilityText(assetTitle);
        }

        return new AccessibilityText("");
    }

    /**
     * Retrieve balance value based on type from {@link #getAccount()} or {@link #getDepot()}.
     *
     * @return valued formatted balance or empty string if no balance is found.
     */
    public String getBalance() {
        AmountAndCurrency balance = null;
        if (ModelType.ACCOUNT == type) {
            if (account != null) {
                balance = account.getBalance();
            }
        } else if (depot != null) {
            balance = depot.getAmount();
        }

        if (balance == null) {
            return "";
        }
        String formattedAmount = balance.getFormattedAmount();
        StringBuilder sb = new StringBuilder();

        // Only the exact sign "NEGATIVE" adds a minus; e.g. formatted amount "12.50" with that
        // sign gives "-12.50", any other sign or null gives "12.50".
        if ("NEGATIVE".equals(balance.getSign())) {
            sb.append("-");
        }
        sb.append(formattedAmount);
        return sb.toString();
    }

    /**
     * Retrieve currency value based on type from {@link #getAccount()} or {@link #getDepot()}.
     *
     * @return currency or empty string if no balance is found.
     */
    public String getCurrency(String iso4217SwissFinanceCharts) {
        // Same balance lookup as getBalance(); the parameter is only handed on to
        // getFormattedCurrency().
        AmountAndCurrency balance = null;
        if (ModelType.ACCOUNT == type) {
            if (account != null) {
                balance = account.getBalance();
            }
        } else if (depot != null) {
            balance = depot.getAmount();
        }

        if (balance == null) {
            return "";
        }
        return balance.getFormattedCurrency(iso4217SwissFinanceCharts);
    }

    /**
     * @return represented depot.
     */
    public Depot getDepot() {
        return depot;
    }

    /**
     * Show a descriptive balance date for the current date.
     *
     * @param context Application context to get resources. If none is provided empty text is returned.
     * @return formatted balance with the current date, composed of readable format date followed by accessible format date.
     */
    public AccessibilityText getDescriptiveBalanceDate(Context context) {
        if (context == null) {
            return new AccessibilityText("");
        }
        String currentDate = DateFormats.formatDate(new Date(), (byte) 41);
        // The accessible date is derived from the formatted string, so both must use the same date
        // format.
        String accessibleDate = DateUtils.formatShortDate(currentDate);
        // The resource uses "%@" as placeholder; it is rewritten to "%s" so String.format can fill
        // in the date.
        String content = String.format(context.getString(StringIds.balanceDateFormat).replace("%@", "%s"), currentDate);
        String accessibleContent = String.format(context.getString(StringIds.balanceDateFormat).replace("%@", "%s"), accessibleDate);
        return new AccessibilityText(content, accessibleContent);
    }

    /**
     * When any of the types is present then the account's number of entries or the depot's number of entries is obtained.
     *
     * @return Number of entries for this asset.
     */
    public int getEntryCount() {
        if (ModelType.ACCOUNT == type) {
            if (account == null) {
                return 0;
            }
            return account.getEntryCount();
        }
        if (depot == null) {
            return 0;
        }
        return depot.getEntryCount();
    }

    /**
     * @return type of the represented object.
     */
    public ModelType getType() {
        return type;
    }

    /**
     * @return true if the represented object is a {@link ModelType#ACCOUNT}.
     */
    public boolean isAccount() {
        return ModelType.ACCOUNT == type;
    }

    /**
     * Applies only for {@link ModelType#ACCOUNT}.
     *
     * @return true if the account is authorized; true for any other case.
     */
    public boolean isAuthorized() {
        // Depots and models without an account count as authorized.
        if (ModelType.ACCOUNT == type && account != null) {
            return account.isAuthorized();
        }
        return true;
    }

    /**
     * @return true if the represented object is a {@link ModelType#DEPOT}.
     */
    public boolean isDepot() {
        return ModelType.DEPOT == type;
    }

    /**
     * Types of assets represented by this model.
     */
    public enum ModelType {
        ACCOUNT,
        DEPOT
    }
}
