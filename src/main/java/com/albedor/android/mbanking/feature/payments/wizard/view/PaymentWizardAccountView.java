/*
 * Shows a clickable account row with a title, account text and hint, detail and icon children. A
 * click anywhere on the view is forwarded to the registered AccountClickListener. setAccount
 * switches the row to plain account text by hiding the hint, detail and icon views.
 */
package com.albedor.android.mbanking.feature.payments.wizard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import resources.LayoutIds;
import app.resources.ViewIds;

import app.payments.listeners.AccountClickListener;

public class PaymentWizardAccountView extends FrameLayout {

    public TextView titleText;
    public TextView accountText;
    public TextView hintText;
    public TextView detailText;
    public ImageView iconView;
    public AccountClickListener listener;

    public PaymentWizardAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), LayoutIds.view_payment_wizard_account, this);
        titleText = findViewById(ViewIds.payment_wizard_account_title);
        accountText = findViewById(ViewIds.payment_wizard_account_text);
        hintText = findViewById(ViewIds.payment_wizard_account_hint);
        detailText = findViewById(ViewIds.payment_wizard_account_detail);
        iconView = findViewById(ViewIds.payment_wizard_account_icon);

        // The listener is read at click time, so setListener may be called after initViews, and
        // clicks made before it is set are ignored.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAccountClicked();
            }
        });
    }

    public void setAccount(String account) {
        hintText.setVisibility(GONE);
        detailText.setVisibility(GONE);
        iconView.setVisibility(GONE);
        accountText.setVisibility(VISIBLE);
        accountText.setText(account);
    }

    /**
     * Resolves a string resource id and delegates to the String overload, which applies the same
     * visibility changes.
     */
    public void setAccount(int hint) {
        hintText.setVisibility(GONE);
        detailText.setVisibility(GONE);
        iconView.setVisibility(GONE);
        accountText.setVisibility(VISIBLE);
        setAccount(getContext().getResources().getString(hint));
    }

    public final void setTitle(String title, boolean allCaps) {
        titleText.setText(title);
        // Capitals are applied at display time through setAllCaps, so the stored title text keeps
        // its case.
        titleText.setAllCaps(allCaps);
    }

    public void setListener(AccountClickListener listener) {
        this.listener = listener;
    }

}
