package com.albedor.android.mbanking.base.service.model;

/**
 * A reason for blocking a card.
 */
public class BlockingReasonPermission extends ReasonPermission {

    private static final long serialVersionUID = 1L;
}
