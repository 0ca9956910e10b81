/*
 * Shows the bank connection details of the contact resource. onFlowStarted binds the value views
 * and the optional row layouts, then asks the shared public controller for the contacts service
 * resource as a BankContactInformation and attaches a BankContactCallback that is given this
 * activity. showBankConnection reads the public contactInformation field, which is not set in this
 * class and must hold a value before it runs. It copies each value into its view and hides the
 * rows whose value is absent. The views are looked up only in onFlowStarted, so showBankConnection
 * depends on that having run first.
 */
package com.albedor.android.mbanking.feature.services.contact.bank_connection.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseApplication;
import contact2.BankContactCallback;
import app.resources.DrawableIds;
import resources.LayoutIds;
import resources.StyleIds;
import app.resources.ViewIds;
import app.contact.ContactActionActivity;
import org.apache.commons.lang3.StringUtils;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.feature.services.contact.bank_connection.model.BankConnection;
import com.albedor.android.mbanking.feature.services.contact.model.BankContactInformation;

/**
 * Implementation of the controller {@link BankConnectionActivity} showing the
 * bank connection data of the {@link BankContactInformation}.
 */
public class BankConnectionActivity extends ContactActionActivity {
    /**
     * The view fields are public and stay null until onFlowStarted binds them.
     */
    public TextView clearingNumberView;
    public TextView bicSwiftView;
    public TextView postAccountView;
    /**
     * Each row layout wraps one optional value. Setting the row to GONE removes the whole row and
     * the space it takes, not just its text.
     */
    public LinearLayout vatNumberLayout, uidNumberLayout, fatcaNumberLayout;
    public TextView vatNumberView, uidNumberView, fatcaNumberView;
    /**
     * showBankConnection reads this without a null check, so it has to be set before that method
     * is called.
     */
    public BankContactInformation contactInformation;

    @Override
    public final int getLayoutResId() {
        return LayoutIds.bankConnectionActivity;
    }

    @Override
    public final int getThemeResource() {
        return StyleIds.appTheme;
    }

    @Override
    public final String getFeatureName() {
        return Feature.bankConnection.featureName;
    }

    @Override
    public final void onFlowStarted() {
        super.onFlowStarted();

        final FrameLayout bankConnectionLayout = this.findViewById(ViewIds.bankConnectionContainer);
        this.clearingNumberView = this.findViewById(ViewIds.clearingNumberText);
        this.bicSwiftView = this.findViewById(ViewIds.bicSwiftText);
        this.postAccountView = this.findViewById(ViewIds.postAccountText);
        this.vatNumberLayout = this.findViewById(ViewIds.vatNumberRow);
        this.vatNumberView = this.findViewById(ViewIds.vatNumberText);
        this.uidNumberLayout = this.findViewById(ViewIds.uidNumberRow);
        this.uidNumberView = this.findViewById(ViewIds.uidNumberText);
        this.fatcaNumberLayout = this.findViewById(ViewIds.fatcaNumberRow);
        this.fatcaNumberView = this.findViewById(ViewIds.fatcaNumberText);

        // The request uses this activity, the contacts service URL and the controller's own HTTP
        // client, and it expects BankContactInformation as the result type. The views are bound
        // before the request is sent, so they already exist when the callback, which is given this
        // activity, runs.
        PublicController publicController = BaseApplication.getInstance().getServiceConfig().getPublicController();
        publicController.dispatchRequest(this, BaseApplication.getInstance().getResourceProvider().getContactsServiceUrl(),
                publicController.httpClient, BankContactInformation.class)
                .addCallback(new BankContactCallback(this));
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.homeIcon;
    }

    public final void showBankConnection() {
        // The clearing number and BIC/SWIFT are written every time. Only the four rows below can
        // be hidden.
        BankConnection bankConnection = contactInformation.getBankConnection();

        clearingNumberView.setText(bankConnection.getClearingNumber());
        bicSwiftView.setText(bankConnection.getBicSwift());
        // The post account row is hidden when StringUtils.isBlank reports the value blank. The
        // VAT, UID and FATCA rows below are hidden only when their value is null, so an empty
        // string still shows an empty row.
        if (StringUtils.isBlank(bankConnection.getPostAccount())) {
            // The post account row has no field of its own, so it is looked up by id only in this
            // branch.
            findViewById(ViewIds.postAccountRow).setVisibility(View.GONE);
        } else {
            postAccountView.setText(bankConnection.getPostAccount());
        }
        if (bankConnection.getVatNumber() == null) {
            vatNumberLayout.setVisibility(View.GONE);
        } else {
            vatNumberView.setText(bankConnection.getVatNumber());
        }
        if (bankConnection.getUidNumber() == null) {
            uidNumberLayout.setVisibility(View.GONE);
        } else {
            uidNumberView.setText(bankConnection.getUidNumber());
        }
        if (bankConnection.getFatcaNumber() == null) {
            fatcaNumberLayout.setVisibility(View.GONE);
        } else {
            fatcaNumberView.setText(bankConnection.getFatcaNumber());
        }
    }
}
