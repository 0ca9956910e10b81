/*
 * An immutable holder of everything needed to build an alert dialog: a context, an optional view,
 * the message, and the texts and click listeners of the two buttons. The constructor stores each
 * argument as given, and the getters return them unchanged.
 */
package com.albedor.android.mbanking.base.utils.model;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What an alert dialog shows: an optional view, a message and the texts and listeners of its
 * positive and negative buttons.
 */
public final class AlertDialogParams {

    private final Context context;
    private final View view;
    /**
     * A click listener paired with positiveMessage as the positive button's text; negativeDialog
     * pairs with negativeMessage the same way.
     */
    private final DialogInterface.OnClickListener positiveDialog;
    private final DialogInterface.OnClickListener negativeDialog;
    private final String message;
    private final String positiveMessage;
    private final String negativeMessage;

    /**
     * It takes no copies and checks no argument, so a null is stored as is and comes back from its
     * getter.
     */
    public AlertDialogParams(final Context context, final View view,
                             final DialogInterface.OnClickListener positiveDialog,
                             final DialogInterface.OnClickListener negativeDialog,
                             final String message, final String positiveMessage,
                             final String negativeMessage) {
        this.context = context;
        this.view = view;
        this.positiveDialog = positiveDialog;
        this.negativeDialog = negativeDialog;
        this.message = message;
        this.positiveMessage = positiveMessage;
        this.negativeMessage = negativeMessage;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public DialogInterface.OnClickListener getPositiveDialog() {
        return positiveDialog;
    }

    public DialogInterface.OnClickListener getNegativeDialog() {
        return negativeDialog;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveMessage() {
        return positiveMessage;
    }

    public String getNegativeMessage() {
        return negativeMessage;
    }
}
