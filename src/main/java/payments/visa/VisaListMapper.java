/*
 * Converts VisaWithPayment items into ValueSelectableItem rows, one per item in input order. Each
 * row holds a shortened beneficiary and a formatted amount, and its account and date fields are
 * empty. The source item is carried on each row.
 */
package payments.visa;

import app.model.ValueSelectableItem;

import com.albedor.android.mbanking.feature.payments.visieren.model.Visa;
import com.albedor.android.mbanking.feature.payments.visieren.model.VisaWithPayment;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class VisaListMapper {
    public String locale;
    public boolean showDecimals;

    public VisaListMapper(String locale, boolean showDecimals) {
        this.locale = locale;
        this.showDecimals = showDecimals;
    }

    public final LinkedList mapToRows(List data) {
        LinkedList rows = new LinkedList();

        for (final VisaWithPayment visaWithPayment : (List<VisaWithPayment>) data) {
            final Visa refundMessage = visaWithPayment.getVisa();
            String bene = refundMessage.getBeneficiary();

            // Blank or null names become empty. Otherwise the name is cut at the first comma, or
            // else at the first backslash-and-n character pair, then trimmed. For example, "Shop
            // A, Street 1" becomes "Shop A".
            if (StringUtils.isBlank(bene)) {
                bene = "";
            } else if (bene.contains(",")) {
                bene = bene.substring(0, bene.indexOf(",")).trim();
            } else if (bene.contains("\\n")) {
                bene = bene.substring(0, bene.indexOf("\\n")).trim();
            }

            final String date = "";
            String sum = "";

            if (refundMessage.getAmount() != null) {
                // A null amount leaves the sum empty. locale and showDecimals are set only by the
                // two-argument constructor; the no-argument one leaves them null and false.
                sum = refundMessage.getAmount().formatAmountAndCurrency(false, locale, showDecimals, showDecimals);
            }

            String acct = "";

            rows.add(new ValueSelectableItem(bene, acct, sum, date, visaWithPayment));
        }

        return rows;
    }

    public VisaListMapper() {
    }
}
