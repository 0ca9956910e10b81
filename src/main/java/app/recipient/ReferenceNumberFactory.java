/*
 * Builds a ReferenceNumber holding a stored value and a display value for a payment reference,
 * with the format chosen by the recipient account. QR-IBANs and account type 2 get a zero-padded
 * reference shown in fixed groups. Every other account type gets the raw reference as its value
 * and an alphanumeric display in groups of four.
 */
package app.recipient;

import com.albedor.android.mbanking.feature.payments.recipient_form.model.ReferenceNumber;

import app.payments2.PaymentTypeUtil;

import iban.validation.IbanCountryValidator;

import org.apache.commons.lang3.StringUtils;

public abstract class ReferenceNumberFactory {

    public static String padReference(String referenceNumber) {
        if (StringUtils.isBlank(referenceNumber)) {
            return "";
        }

        // Only spaces are removed, and other characters count toward the length; for example "12
        // 345" becomes 22 zeros followed by "12345". A reference of 27 or more characters is
        // returned without padding.
        String strippedReference = referenceNumber.replace(" ", "");
        // left-pad with zeros to 27 characters
        if (strippedReference.length() < 27) {
            int padding = 27 - strippedReference.length();
            for (int i = 0; i < padding; i++) {
                strippedReference = "0" + strippedReference;
            }
        }

        return strippedReference;
    }

    public static ReferenceNumber buildReferenceNumber(String referenceNumber, String recipientAccount) {
        final int recipientAccountType = PaymentTypeUtil.classifyAccount(recipientAccount);
        boolean isEmptyReferenceNumber = StringUtils.isEmpty(referenceNumber);
        boolean isEmptyRecipientAccount = StringUtils.isEmpty(recipientAccount);
        // If either input is empty, the result is a ReferenceNumber with nothing set.
        if (isEmptyReferenceNumber || isEmptyRecipientAccount) {
            return new ReferenceNumber();
        }

        if (!IbanCountryValidator.isQrIban(recipientAccount) && recipientAccountType != 2) {
            ReferenceNumber referenceNumberSimple = new ReferenceNumber();
            referenceNumberSimple.setValue(referenceNumber != null ? referenceNumber : "");
            String displayedValue = referenceNumber != null ? referenceNumber : "";
            if (StringUtils.isNotEmpty(displayedValue)) {
                // The display drops every non-alphanumeric character and keeps at most 25
                // characters; for example "RF18 5390-0754" shows as "RF18 5390 0754", while the
                // stored value stays as typed.
                referenceNumber = displayedValue.replaceAll("[^A-Za-z0-9]", "");
                if (referenceNumber.length() > 25) {
                    referenceNumber = referenceNumber.substring(0, 25);
                }
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < referenceNumber.length(); i++) {
                    if (i % 4 == 0 && i != 0) {
                        result.append(" ");
                    }
                    result.append(referenceNumber.charAt(i));
                }

                displayedValue = result.toString();
            }
            referenceNumberSimple.setValueUi(displayedValue);
            return referenceNumberSimple;
        }

        // QR-IBAN or account type 2: padded reference shown in groups of 2, 5, 5, 5, 5 and 5
        String result = "";
        ReferenceNumber referenceNumberForQR = new ReferenceNumber();
        referenceNumberForQR.setValue(padReference(referenceNumber));
        if (!StringUtils.isBlank(referenceNumber)) {
            // Spaces are stripped before padding, so a 27-character result splits exactly into the
            // groups; for example "12345" shows as "00 00000 00000 00000 00000 12345". A reference
            // longer than 27 characters puts all of its extra characters in the last group.
            referenceNumber = padReference(referenceNumber.replace(" ", ""));
            result = referenceNumber.substring(0, 2) + " ";
            result += referenceNumber.substring(2, 7) + " ";
            result += referenceNumber.substring(7, 12) + " ";
            result += referenceNumber.substring(12, 17) + " ";
            result += referenceNumber.substring(17, 22) + " ";
            result += referenceNumber.substring(22);
        }
        referenceNumberForQR.setValueUi(result);

        return referenceNumberForQR;
    }

}
