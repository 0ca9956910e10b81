package contacts;

import android.content.Context;

import com.albedor.android.mbanking.feature.services.bankingConsultant.model.BankingConsultantResponse;

import app.model.ListItem;

/**
 * The card of a person in a contact list: an optional title, a label, a value shown in bold and
 * an optional base64 photo. For a consultant the label is the first name and the value the last
 * name.
 */
public final class ContactCard implements ListItem {

    public final String title;
    public final String label;
    public final String value;
    public final String image;

    public ContactCard(Context context, BankingConsultantResponse consultant) {
        this.title = null;
        this.label = consultant.getFirstName();
        this.value = consultant.getLastName();
        this.image = consultant.getImage();
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
