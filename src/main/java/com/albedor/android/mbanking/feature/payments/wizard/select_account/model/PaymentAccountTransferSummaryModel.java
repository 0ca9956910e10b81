/*
 * Bundles the four wizard step models that a payment summary needs and reads the account
 * permissions on each side. The models are fixed at construction and the class has no setters.
 * getCreditAccount reads the permissions through the credit model's recipient, and getDebitAccount
 * reads the debit model's permissions field; neither getter checks for null.
 */
package com.albedor.android.mbanking.feature.payments.wizard.select_account.model;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.feature.payments.viewmodel.AdditionalContentModel;
import com.albedor.android.mbanking.feature.payments.viewmodel.AmountAndCurrenciesModel;

import app.wizard.PaymentRecipientWizardModel;
import app.wizard.AccountPermissionsWizardModel;

public class PaymentAccountTransferSummaryModel {

    private AmountAndCurrenciesModel selectAmountCurrencyViewModel;
    private AccountPermissionsWizardModel debitAccountViewModel;
    private PaymentRecipientWizardModel creditAccountViewModel;

    private AdditionalContentModel enterAdditionalContentViewModel;

    /**
     * Parameter order (credit, amount, debit, additional content) differs from the field order, so
     * callers must follow this signature.
     */
    public PaymentAccountTransferSummaryModel(PaymentRecipientWizardModel creditAccountViewModel,
                                              AmountAndCurrenciesModel selectAmountCurrencyViewModel,
                                              AccountPermissionsWizardModel debitAccountViewModel,
                                              AdditionalContentModel enterAdditionalContentViewModel) {
        this.creditAccountViewModel = creditAccountViewModel;
        this.selectAmountCurrencyViewModel = selectAmountCurrencyViewModel;
        this.debitAccountViewModel = debitAccountViewModel;
        this.enterAdditionalContentViewModel = enterAdditionalContentViewModel;
    }

    public AccountPermissions getCreditAccount() {
        // Throws NullPointerException if the credit model or its recipient field is null.
        return creditAccountViewModel.recipient.getAccountPermissions();
    }

    public AccountPermissions getDebitAccount() {
        return debitAccountViewModel.permissions;
    }

    public AdditionalContentModel getEnterAdditionalContent() {
        return enterAdditionalContentViewModel;
    }

    public AmountAndCurrenciesModel getSelectAmountCurrency() {
        return selectAmountCurrencyViewModel;
    }

}
