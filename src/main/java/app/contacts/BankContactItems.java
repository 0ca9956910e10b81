/*
 * Builds the flat list of section headers and typed rows for a bank contact screen from one
 * BankContactInformation. buildItems puts the first service before the bank address, then adds the
 * remaining services, then the personal advisor whose user id matches the advisor id in the
 * current session. addServiceItems and buildEmergencyItems follow the same pattern: phone, email,
 * then either a 24-hour row or opening hours summarised by the inherited formatter. Every row uses
 * the context held by the base class.
 */
package app.contacts;

import android.content.Context;
import android.text.TextUtils;

import app.base.SessionAccessor;
import app.model.IndexedTripleTextItem;
import app.model.SectionItem;
import app.model.TextPair;
import app.resources.DrawableIds;
import app.resources.StringIds2;

import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.services.contact.emergency.model.EmergencyContact;
import com.albedor.android.mbanking.feature.services.contact.model.BankContactInformation;
import com.albedor.android.mbanking.feature.services.contact.model.Service;
import com.albedor.android.mbanking.feature.services.location.model.ConsultantImage;
import com.albedor.android.mbanking.feature.services.location.model.ConsultantPhone;
import com.albedor.android.mbanking.feature.services.location.model.ConsultantType;
import com.albedor.android.mbanking.feature.services.model.Phone;

import contactinfo.ContactActionItem;
import contactinfo.ContactSimpleItem;
import contactinfo.OpeningHoursFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class BankContactItems extends OpeningHoursFormatter {
    public final BankContactInformation contactInfo;

    public BankContactItems(Context context, BankContactInformation contactInfo) {
        super(context);
        this.contactInfo = contactInfo;
    }

    // Callers must use the base implementation.
    @Override
    public final void buildOpeningHoursSummary(List list, List list2) {
        throw null;
    }

    /**
     * Each emergency contact gets its own section header. It is followed, in this order, by an
     * optional phone action, an optional email row, and its hours.
     */
    public final ArrayList buildEmergencyItems() {
        ArrayList arrayList = new ArrayList();
        List emergencyContacts = contactInfo.getEmergencyContacts();
        for (int i = 0; i < emergencyContacts.size(); i++) {
            EmergencyContact emergencyContact = (EmergencyContact) emergencyContacts.get(i);
            arrayList.add(new SectionItem(emergencyContact.getDescription()));
            Phone phone = emergencyContact.getPhone();
            if (phone != null) {
                arrayList.add(new ContactActionItem(context, phone.getNumber(), phone.getRemark()));
            }
            String emailAddress = emergencyContact.getEmailAddress();
            if (!TextUtils.isEmpty(emailAddress)) {
                arrayList.add(new ContactSimpleItem(context, emailAddress));
            }
            if (emergencyContact.isIs24Hours()) {
                // The 24-hour label joins three localized strings with single spaces. The result
                // is "from separator to", paired with the 24-hour hours text.
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(StringIds2.open_24h_days_from));
                sb.append(" ");
                sb.append(context.getString(StringIds2.open_24h_days_separator));
                sb.append(" ");
                sb.append(context.getString(StringIds2.open_24h_days_to));
                arrayList.add(new TextPair(sb.toString(), context.getString(StringIds2.open_24h_hours)));
            } else {
                List serviceHours = emergencyContact.getServiceHours();
                if (serviceHours != null) {
                    // Collections.sort reorders the contact's own list in place before it is
                    // summarised. An empty list adds no hours rows.
                    Collections.sort(serviceHours);
                    if (serviceHours.size() != 0) {
                        // super is named explicitly because this class overrides
                        // buildOpeningHoursSummary.
                        super.buildOpeningHoursSummary(arrayList, serviceHours);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Appends the rows for one service to arrayList. The 24-hour branch returns early, so a
     * 24-hour service never gets an opening-hours summary.
     */
    public final void addServiceItems(ArrayList arrayList, Service service) {
        arrayList.add(new SectionItem(service.getDescription()));
        Phone phone = service.getPhone();
        if (phone != null) {
            arrayList.add(new ContactActionItem(context, phone.getNumber(), phone.getRemark()));
        }
        String emailAddress = service.getEmailAddress();
        if (!TextUtils.isEmpty(emailAddress)) {
            arrayList.add(new ContactSimpleItem(context, emailAddress));
        }
        if (service.isIs24Hours()) {
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(StringIds2.open_24h_days_from));
            sb.append(" ");
            sb.append(context.getString(StringIds2.open_24h_days_separator));
            sb.append(" ");
            sb.append(context.getString(StringIds2.open_24h_days_to));
            arrayList.add(new TextPair(sb.toString(), context.getString(StringIds2.open_24h_hours)));
            return;
        }
        List serviceHours = service.getServiceHours();
        if (serviceHours != null) {
            Collections.sort(serviceHours);
            if (serviceHours.size() != 0) {
                super.buildOpeningHoursSummary(arrayList, serviceHours);
            }
        }
    }

    public final List buildItems() {
        ArrayList arrayList = new ArrayList();
        List<Service> services = contactInfo.getServices();
        if (services != null && !services.isEmpty()) {
            // Only the first service is placed above the bank address. The loop below starts at
            // index 1, so each service is added exactly once.
            addServiceItems(arrayList, services.get(0));
        }
        arrayList.add(new SectionItem(context.getString(StringIds2.bank_address_title)));
        // The bank name is paired with the main address, which the inherited formatAddress renders
        // as text.
        arrayList.add(new TextPair(contactInfo.getBankName(), formatAddress(contactInfo.getMainAddress())));
        if (services != null && !services.isEmpty()) {
            for (int i = 1; i < services.size(); i++) {
                addServiceItems(arrayList, services.get(i));
            }
        }
        Session session = SessionAccessor.getSession();
        List<ConsultantType> consultants = contactInfo.getConsultants();
        ConsultantItem consultantItem = null;
        // The advisor is looked up only when a session and its permissions response exist.
        // Otherwise, no advisor section is added.
        if (session != null && session.getPermissionsAndDefaultsResponse() != null) {
            String advisorId = session.getPermissionsAndDefaultsResponse().getAdvisorId();
            Iterator<ConsultantType> it = consultants.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ConsultantType next = it.next();
                // The first consultant whose user id equals the session's advisor id is used, and
                // the loop stops there. A missing image, phone or fax leaves that field null.
                if (next.getUserId().equals(advisorId)) {
                    ConsultantItem advisorItem = new ConsultantItem();
                    advisorItem.firstName = next.getFirstName();
                    advisorItem.lastName = next.getLastName();
                    ConsultantImage image = next.getImage();
                    advisorItem.imageUrl = image != null ? image.getImageUrl() : null;
                    ConsultantPhone phone = next.getPhone();
                    advisorItem.phone = phone != null ? phone.getNumber() : null;
                    ConsultantPhone fax = next.getFax();
                    advisorItem.fax = fax != null ? fax.getNumber() : null;
                    advisorItem.email = next.getEmail();
                    consultantItem = advisorItem;
                    break;
                }
            }
        }
        if (consultantItem != null) {
            arrayList.add(new SectionItem(context.getString(StringIds2.personal_advisor_title)));
            arrayList.add(consultantItem);
            String advisorPhone = consultantItem.phone;
            // Phone is skipped when blank, so whitespace-only numbers are dropped. Email and fax
            // below are skipped only when null or empty.
            if (StringUtils.isNotBlank(advisorPhone)) {
                // The advisor phone action gets an empty remark, unlike service phones, which pass
                // their remark.
                arrayList.add(new ContactActionItem(context, advisorPhone, ""));
            }
            String advisorEmail = consultantItem.email;
            if (!TextUtils.isEmpty(advisorEmail)) {
                arrayList.add(new ContactSimpleItem(context, advisorEmail));
            }
            String advisorFax = consultantItem.fax;
            if (!TextUtils.isEmpty(advisorFax)) {
                arrayList.add(new IndexedTripleTextItem(context.getString(StringIds2.fax_label), advisorFax, "", DrawableIds.ic_fax));
            }
        }
        return arrayList;
    }
}
