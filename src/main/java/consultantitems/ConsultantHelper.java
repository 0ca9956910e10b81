package consultantitems;

import android.content.Context;

import com.albedor.android.mbanking.feature.mailbox.model.MailDefaultsResponse;
import com.albedor.android.mbanking.feature.services.bankingConsultant.model.BankingConsultantResponse;

/**
 * What the consultant screen is built from: the consultant as loaded and the mail defaults, whose
 * recipients tell whether the consultant can be written to.
 */
public final class ConsultantHelper {

    public final Context context;
    public BankingConsultantResponse consultant;
    public MailDefaultsResponse recipientsResponse;

    public ConsultantHelper(Context context) {
        this.context = context;
    }
}
