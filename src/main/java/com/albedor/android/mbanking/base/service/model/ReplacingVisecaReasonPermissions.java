package com.albedor.android.mbanking.base.service.model;

/**
 * A reason for replacing a Viseca credit card.
 */
public class ReplacingVisecaReasonPermissions extends ReasonPermission {

    private static final long serialVersionUID = 1L;
}
