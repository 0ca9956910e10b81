package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The user's default choices: debit account, stock order depot and the advice ids for debit and
 * beneficiary account.
 */
@Root(name = "defaults", strict = false)
public class Defaults implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String defaultDebitAccountId;

    @Attribute(required = false)
    private String defaultDepotStockOrderId;

    @Attribute(required = false)
    private String defaultAdviceForDebitAccount;

    @Attribute(required = false)
    private String defaultAdviceForBeneficiaryAccount;

    /** The first date an account transfer can be executed on. */
    @Attribute(required = false)
    private String nextPossibleExecutionDate;

    public String getDefaultDebitAccountId() {
        return defaultDebitAccountId;
    }

    public String getDefaultDepotStockOrderId() {
        return defaultDepotStockOrderId;
    }

    public String getDefaultAdviceForDebitAccount() {
        return defaultAdviceForDebitAccount;
    }

    public String getNextPossibleExecutionDate() {
        return nextPossibleExecutionDate;
    }

    public String getDefaultAdviceForBeneficiaryAccount() {
        return defaultAdviceForBeneficiaryAccount;
    }
}
