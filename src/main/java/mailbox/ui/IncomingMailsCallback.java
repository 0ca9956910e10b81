/*
 * Handles the first of the two requests made when all mails are shown. It stores the incoming
 * mails in the activity, then posts the outgoing mails request with an OutgoingMailsCallback that
 * reads the activity and flags back from this object. On success this class never draws the screen
 * itself. The chained outgoing callback, or a failure here, calls showFragment once both loaded
 * flags are set.
 */
package mailbox.ui;

import app.base.BaseApplication;
import app.errors.ErrorHandler;
import app.mailbox.ui2.MailsPresenterHolder;
import app.mailbox.ui2.MailsReloadCallback;
import app.mailbox.ui2.MailsView;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.mailbox.model.OutgoingMailsResponse;

import java.util.ArrayList;

/**
 * <p>Receives the incoming mails and then loads the outgoing mails, which are handled by the
 * {@link OutgoingMailsCallback}. If loading fails both lists are shown empty.</p>
 */
public final class IncomingMailsCallback implements MailsView {

    /**
     * The activity whose mail lists and loaded flags are written; the chained
     * OutgoingMailsCallback reaches it through this field.
     */
    public final MailboxActivity activity;
    /**
     * Its presenter is reused for the outgoing request, so both steps of the load share it.
     */
    public final MailsPresenterHolder activityHolder;
    /**
     * Passed to showFragment as its replace flag: true when the mails were shown before and the
     * existing views are only updated.
     */
    public final boolean refresh;
    /**
     * Passed to showFragment so the outgoing tab ends up selected when the pager is refreshed.
     */
    public final boolean showOutgoing;

    public IncomingMailsCallback(final MailboxActivity activity, final MailsPresenterHolder activityHolder, final boolean refresh, final boolean showOutgoing) {
        this.activity = activity;
        this.activityHolder = activityHolder;
        this.refresh = refresh;
        this.showOutgoing = showOutgoing;
    }

    @Override
    public final void onLoadFailed() {
        int defaultIndex = MailboxActivity.DEFAULT_INDEX;
        int defaultCode = ErrorHandler.DEFAULT_CODE;
        // If either load fails, both lists are shown empty.
        final MailboxActivity activity = this.activity;
        final boolean refresh = this.refresh;
        final boolean showOutgoing = this.showOutgoing;
        // Unlike showMails, the lists are only touched while the activity is not finishing.
        if (!activity.isFinishing()) {
            activity.incomingMails.clear();
            activity.outgoingMails.clear();
            // Both flags are set so that showFragment's all-mails case, which needs both, draws
            // two empty lists instead of waiting for a load that will not come.
            activity.incomingLoaded = true;
            activity.outgoingLoaded = true;

            activity.showFragment(refresh, showOutgoing);
        }
    }

    @Override
    public final void showMails(final ArrayList mails) {
        // Store incoming mails result.
        final IncomingMailsCallback loader = this;
        activity.incomingMails.clear();
        activity.incomingMails.addAll(mails);
        // The outgoing flag stays false, as loadMails reset it, so nothing is drawn yet; the
        // outgoing callback completes the pair and calls showFragment.
        activity.incomingLoaded = true;

        //Fetch the outgoing mails.
        final OutgoingMailsCallback outgoingCallback = new OutgoingMailsCallback(loader);
        AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        // The outgoing request starts only after the incoming mails arrived, so the two loads run
        // one after the other rather than in parallel.
        controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getOutgoingMailsUrl(),
                        "get_outgoing_mails_request.mustache", null,
                        controller.httpClient, activityHolder.presenter, OutgoingMailsResponse.class)
                .completeOrAttach(new MailsReloadCallback(activityHolder.presenter, new ArrayList(), outgoingCallback));
    }

}
