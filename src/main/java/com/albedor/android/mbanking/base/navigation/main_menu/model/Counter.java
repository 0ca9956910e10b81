package com.albedor.android.mbanking.base.navigation.main_menu.model;

import java.io.Serializable;

/**
 * The count a feature shows in its badge, e.g. unread documents. The value is kept as read from
 * the server ("counterValue") or as set by the app.
 */
public class Counter implements IBadgeModel, Serializable {

    private static final long serialVersionUID = 1L;

    private int counterValue;

    public void setCounterValue(final int counterValue) {
        this.counterValue = counterValue;
    }

    @Override
    public int calculateBadgeNumber() {
        return counterValue;
    }
}
