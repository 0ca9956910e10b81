/*
 * Turns the reply to a recipient search into the list shown by the select-account payment
 * activity. With a blank query, the activity's cached allRecipients are shown as they are.
 * Otherwise each entry under data.results is parsed, recipients whose account number belongs to
 * one of the session's account permissions are dropped, and repeats are kept once. The success and
 * error paths both stop the loading state, show the list and toggle the empty view. They then
 * filter again when the search field's text has moved on from the last stored value.
 */
package app.payments.selectaccount;

import android.view.View;

import app.common.SessionDataAccessor;
import app.network2.ResponseObject;
import app.payments2.RecipientParser;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.EmptyClass;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.view.PaymentSpecifyAccountForPaymentActivity;

import json.TypedJsonArray;
import json.TypedJsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;

public final class RecipientsCallback extends BaseResponseCallback
{
    public final PaymentSpecifyAccountForPaymentActivity activity;
    /**
     * Search text captured when the request was made; by the time the reply arrives it can differ
     * from the field's text, which the end of handleResponse checks.
     */
    public final String query;

    public RecipientsCallback(PaymentSpecifyAccountForPaymentActivity paymentSpecifyAccountForPaymentActivity, PaymentSpecifyAccountForPaymentActivity context, String query)
    {
        super(context, false, EmptyClass.class);
        this.activity = paymentSpecifyAccountForPaymentActivity;
        this.query = query;
    }

    /**
     * Does nothing; the list is built in handleResponse, which onSuccess calls.
     */
    @Override
    public void onSuccessResponse(JsonResponseObject responseObject)
    {

    }

    @Override
    public void handleResponse(ResponseObject response)
    {
        List<Recipient> recipients = new ArrayList<>();
        // When StringUtils.isBlank(query) holds, the cached allRecipients are shown and the response body is
        // not read.
        if (StringUtils.isBlank(query))
        {
            recipients.addAll(activity.allRecipients);
        }
        else
        {
            // Read once before the loop. A null response or a null permission list means no
            // recipient is filtered out as an own account.
            PermissionAndDefaultResponse permissionAndDefaultResponse = SessionDataAccessor.getPermissionsResponse();
            List<Recipient> recipients2 = new ArrayList<>();
            // A null response, body, data or results leaves recipients2 empty, so the empty view
            // is shown.
            if (response != null)
            {
                TypedJsonObject body = response.body;
                if (body != null)
                {
                    try
                    {
                        TypedJsonObject data = body.getObject("data");
                        if (data != null)
                        {
                            TypedJsonArray results = data.getArray("results");
                            if (results != null)
                            {
                                for (int i = 0; i < results.length(); i++)
                                {
                                    TypedJsonObject recipientJSON = results.getObject(i);
                                    if (recipientJSON != null)
                                    {
                                        Recipient recipient = RecipientParser.parseRecipient(recipientJSON);
                                        if (recipient != null)
                                        {
                                            // recipients paying to one of the user's own accounts are left out
                                            boolean isRecipientInAccountPermission = false;
                                            String accountNumber = recipient.getAccount().getValue();
                                            // An empty account number skips the comparison and
                                            // keeps the recipient. Example: with permissions for
                                            // accounts A1 and A2, results for A2, B7 and B7 again,
                                            // where the two B7 entries are equal Recipients, give
                                            // a list holding one B7 recipient.
                                            if (!StringUtils.isEmpty(accountNumber) && permissionAndDefaultResponse != null && permissionAndDefaultResponse.getAccountPermissions() != null)
                                            {
                                                for (AccountPermissions accountPermissions : permissionAndDefaultResponse.getAccountPermissions())
                                                {
                                                    if (accountNumber.equals(accountPermissions.getAccount()))
                                                    {
                                                        isRecipientInAccountPermission = true;
                                                        break;
                                                    }
                                                }
                                            }

                                            // contains compares with Recipient's equals, so only a
                                            // recipient equal to one already added is dropped as a
                                            // repeat.
                                            if (!isRecipientInAccountPermission && !recipients2.contains(recipient))
                                            {
                                                recipients2.add(recipient);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        // nothing to do
                    }
                }
            }
            // A JSONException thrown partway through ends parsing early, and the recipients parsed
            // before it are still shown.
            recipients.addAll(recipients2);
        }

        activity.setLoading(false);
        activity.showRecipients(recipients);
        if (recipients.isEmpty())
        {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.emptyView.setVisibility(View.GONE);
        }
        // The field's current text is compared with searchQueryForEmptySearches. Storing it before
        // calling filterRecipients means the same text is not filtered again by a later reply.
        String currentQuery = activity.searchInput.getText().toString();
        if (!currentQuery.equals(activity.searchQueryForEmptySearches))
        {
            activity.searchQueryForEmptySearches = currentQuery;
            activity.filterRecipients(currentQuery);
        }
    }

    @Override
    public void onError(IBError errorResponse)
    {
        Objects.toString(errorResponse.getMessage());
        // The error path always shows an empty list, so the empty view becomes visible.
        List<Recipient> recipients = new ArrayList<>();
        activity.setLoading(false);
        activity.showRecipients(recipients);
        if (recipients.isEmpty())
        {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.emptyView.setVisibility(View.GONE);
        }
        String currentQuery = activity.searchInput.getText().toString();
        if (!currentQuery.equals(activity.searchQueryForEmptySearches))
        {
            activity.searchQueryForEmptySearches = currentQuery;
            activity.filterRecipients(currentQuery);
        }
    }

    @Override
    public void onSuccess(Object o)
    {
        // The cast accepts a ResponseObject or null. A null reaches handleResponse and gives an
        // empty list when the query is not blank.
        handleResponse((ResponseObject) o);
    }
}
