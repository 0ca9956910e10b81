package com.albedor.android.mbanking.base.service.model;

/**
 * A reason for unblocking a card.
 */
public class UnblockingReasonPermission extends ReasonPermission {

    private static final long serialVersionUID = 1L;
}
