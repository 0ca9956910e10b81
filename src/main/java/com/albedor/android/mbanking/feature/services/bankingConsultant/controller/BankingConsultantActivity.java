/*
 * Shows the user's banking consultant and the ways to contact them. onFlowStarted sets up the list
 * with a footer, shows the progress view and posts a template request whose response goes to
 * BankingConsultantCallback. loadConsultantItems turns the consultant held by ConsultantHelper
 * into rows: a title, a contact card, an optional phone row and an optional mail row. A click on
 * the mail row reaches onResult and opens mail composition for the advisor.
 */
package com.albedor.android.mbanking.feature.services.bankingConsultant.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ListView;

import base.BaseApplication;
import consultantitems.ConsultantHelper;
import contacts.ContactCard;
import app.contact.ContactActionActivity;
import mail.MailLock;
import app.mailbox.attachments.AttachmentBase;
import app.model.Item2;
import app.model.ListItem;
import app.model.SectionItem;
import app.navigation.MixedItemAdapter;
import app.resources.ActivityLayoutIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.mailbox.model.MailRecipientType;
import com.albedor.android.mbanking.feature.services.bankingConsultant.model.BankingConsultantResponse;

import consultant.BankingConsultantCallback;

import contactinfo.ContactActionItem;

import listitem.InfoListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows the user's banking consultant and the ways to contact them.
 */
public class BankingConsultantActivity extends ContactActionActivity {

    public static final int DEFAULT_CODE = 0;

    public final AuthenticatedController consultantService =
            BaseApplication.getInstance().getServiceConfig().authenticatedController;
    public final BankingConsultantCallback responseCallback =
            new BankingConsultantCallback(this, this);

    public ListView consultantList;

    public ConsultantHelper consultantHelper;

    @Override
    public final String getFeatureName() {
        return Feature.bankingConsultant.featureName;
    }

    @Override
    public final void onFlowStarted() {
        super.onFlowStarted();

        consultantList = findViewById(ViewIds.consultantList);
        consultantHelper = new ConsultantHelper(this);

        LayoutInflater inflater = getLayoutInflater();
        // The footer is added before any adapter is set. Its final argument, false, makes it not
        // selectable.
        consultantList.addFooterView(inflater.inflate(StringIds.listFooter, consultantList, false),
                null, false);
        // The progress view stays visible until loadConsultantItems has a non-empty list to show.
        setViewVisibility(true, ViewIds.progressView);

        AuthenticatedController service = consultantService;
        service.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getConsultantUrl(),
                "get_consultant_request.mustache", null, service.httpClient, this, BankingConsultantResponse.class)
                .completeOrAttach(responseCallback);
    }

    public final void loadConsultantItems() {
        ConsultantHelper helper = consultantHelper;
        List items;
        // With no consultant the list is empty. No adapter is set in that case, and the progress
        // view is not hidden.
        if (helper.consultant == null) {
            items = Collections.EMPTY_LIST;
        } else {
            ArrayList consultantItems = new ArrayList<>();
            // The female title is used only for a consultant marked female; male and unspecified
            // consultants both get the male title.
            String title = helper.consultant.isMale() ? helper.context.getString(StringIds2.consultantTitleMale)
                    : helper.consultant.isFemale() ? helper.context.getString(StringIds2.consultantTitleFemale)
                    : helper.context.getString(StringIds2.consultantTitleMale);
            consultantItems.add(new SectionItem(title));
            consultantItems.add(new ContactCard(helper.context, helper.consultant));
            String phone = helper.consultant.getPhone();
            // The phone row is added only when StringUtils.isNotBlank accepts the phone value.
            if (StringUtils.isNotBlank(phone)) {
                consultantItems.add(new ContactActionItem(helper.context, phone, ""));
            }
            // offer writing a mail only if the advisor is one of the mail recipients
            if (helper.recipientsResponse != null) {
                String advisorId = BaseApplication.getInstance().getLoginManager().getSessionData()
                        .getPermissionsAndDefaultsResponse().getAdvisorId();
                // The first recipient whose contact id equals the session's advisor id adds a row,
                // and the loop stops there, so there is at most one mail row. A blank advisor id
                // adds none.
                for (MailRecipientType recipient : helper.recipientsResponse.getMailRecipients()) {
                    if (StringUtils.isNotBlank(advisorId) && advisorId.equals(recipient.getContactId())) {
                        // The row's text carries the contact id, which onResult reads back to
                        // address the mail.
                        consultantItems.add(new InfoListItem(helper.context, recipient.getContactId()));
                        break;
                    }
                }
            }
            items = consultantItems;
        }

        if (!items.isEmpty()) {
            MixedItemAdapter adapter = new MixedItemAdapter(this, items);
            // Item clicks are routed to onResult.
            adapter.itemClickListener = this;
            consultantList.setAdapter(adapter);

            setViewVisibility(false, ViewIds.progressView);
        }
    }

    @Override
    public final int getNavigationId() {
        return ActivityLayoutIds.bankingConsultant;
    }

    @Override
    public final int getLayoutResId() {
        return StringIds.bankingConsultant;
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.bankingConsultantIcon;
    }

    @Override
    public final void onResult(Item2 item) {
        // Only the mail row is handled here; every other item, such as the phone row, goes to the
        // superclass.
        if (item instanceof InfoListItem) {
            InfoListItem infoItem = (InfoListItem) item;

            String contactId = infoItem.text;

            // The intent is built and the compose feature opened while the MailLock class monitor
            // is held.
            synchronized (MailLock.class) {
                Intent intent = new Intent(this.getApplicationContext(), AttachmentBase.class);
                intent.putExtra("compose.mailcontactid", contactId);
                BaseApplication.getInstance().createAccountService().openFeature(this, Feature.composeMail, intent);
            }
            return;
        }

        super.onResult(item);
    }
}
