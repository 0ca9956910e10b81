package lorderel;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Filter, only allows letters or digits or spaces. If the input contains any other character, the whole input is rejected.
 *
 *
 */
public final class LetterDigitSpaceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i)) && source.charAt(i) != ' ') {
                // Returning an empty string rejects the whole inserted chunk. Example: pasting
                // "ab-c" inserts nothing.
                return "";
            }
        }
        // Null keeps the input as typed.
        return null;
    }
}
