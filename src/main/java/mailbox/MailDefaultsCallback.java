/*
 * Applies the mail defaults answer for the messages overview. A successful answer is stored on the
 * current session and then drives navigation. If it is null, defaults from MailDefaultsProvider
 * are used instead, and if those are null as well, the content gives way to the no-data view.
 */
package mailbox;

import android.view.View;

import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.mailbox.model.MailDefaultsResponse;
import com.albedor.android.mbanking.feature.messages.view.MessagesOverviewActivity;

import messages.mailbox.MailDefaultsProvider;

import app.resources.ViewIds;

import app.base.SessionAccessor;

public final class MailDefaultsCallback extends ServiceCallback {
    public final MessagesOverviewActivity messagesActivity;

    public MailDefaultsCallback( MessagesOverviewActivity messagesActivity, MessagesOverviewActivity baseActivity ) {
        super( baseActivity );
        this.messagesActivity = messagesActivity;
    }

    @Override
    public final void onSuccess( Object result ) {
        MailDefaultsResponse mailDefaultsResponse = (MailDefaultsResponse) result;
        Session sessionData = SessionAccessor.getSession();
        // With no session the answer is not stored, but it is still used below.
        if ( sessionData != null ) {
            sessionData.setMailDefaults( mailDefaultsResponse );
        }
        // Only the null case falls back; a non-null answer is used as received.
        if ( mailDefaultsResponse == null ) {
            mailDefaultsResponse = MailDefaultsProvider.getMailDefaults();
        }
        // With neither, the content is hidden and the no-data view is shown.
        if ( mailDefaultsResponse == null ) {
            this.messagesActivity.setViewVisibility( false, ViewIds.messagesContent );
            this.messagesActivity.noDataView.setVisibility( View.VISIBLE );
        } else {
            this.messagesActivity.navigateByMailDefaults( mailDefaultsResponse );
        }
    }

    @Override
    public final void onError( Throwable ex, String errorMessage ) {
        this.messagesActivity.setViewVisibility( false, ViewIds.messagesContent );
        this.messagesActivity.noDataView.setVisibility( View.VISIBLE );
    }
}
