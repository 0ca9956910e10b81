package app.cards.face;

/**
 * Shows a card number in groups of four, e.g. "5100123412341234" as "5100 1234 1234 1234".
 */
public final class CardNumberFormatter {

    private CardNumberFormatter() {
    }

    /**
     * Spaces already in the number are dropped before grouping; null gives "".
     */
    public static String format(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        String digits = cardNumber.replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        return grouped.toString();
    }
}
