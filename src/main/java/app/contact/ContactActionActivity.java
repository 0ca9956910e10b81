/*
 * Handles a tapped contact item by storing its label in phoneNumber and opening a two-button
 * confirmation dialog. A ContactActionItem gets a dialog that shows the number itself and sends
 * confirmation to dialListener. A ContactSimpleItem gets a fixed message and sends confirmation to
 * fallbackListener. phoneNumber is the shared state, so onResult must set it before either
 * listener reads it on click.
 */
package app.contact;

import app.base.BaseActivity;
import app.common.ResultListener;
import app.common2.AlertDialogs;
import app.model.Item2;
import app.resources.StringIds2;

import com.albedor.android.mbanking.base.feature.model.Feature;

import contactinfo.ContactActionItem;
import contactinfo.ContactSimpleItem;

public abstract class ContactActionActivity
        extends BaseActivity
        implements ResultListener {

    public final ActivityFutureCallback fallbackListener =
            new ActivityFutureCallback(this);

    public final static int emptyCode = 0;

    /**
     * Final, so every subclass reports the services feature key.
     */
    @Override
    public final String getFeatureKey() {
        return Feature.services.name();
    }

    public final DialClickListener dialListener =
            new DialClickListener(this);

    /**
     * Overwritten on each handled result; items of any other type leave it at its previous value.
     */
    public String phoneNumber;

    @Override
    public void onResult(Item2 root) {

        if (root instanceof ContactActionItem) {

            final ContactActionItem actionItem =
                    (ContactActionItem) root;

            phoneNumber = actionItem.label;

            AlertDialogs.showViewDialog(
                    this,
                    null,
                    dialListener,
                    AlertDialogs.dismissListener,
                    phoneNumber,
                    getString(StringIds2.dialConfirmLabel),
                    getString(StringIds2.dialCancelLabel));

        } else if (root instanceof ContactSimpleItem) {

            final ContactSimpleItem simpleItem =
                    (ContactSimpleItem) root;

            phoneNumber = simpleItem.label;

            AlertDialogs.showViewDialog(
                    this,
                    null,
                    fallbackListener,
                    AlertDialogs.dismissListener,
                    getString(StringIds2.contactDialogMessage),
                    getString(StringIds2.contactConfirmLabel),
                    getString(StringIds2.contactCancelLabel));

        }

    }
}
