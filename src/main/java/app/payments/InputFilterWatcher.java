/*
 * Removes characters from an EditText after each edit. It keeps only the characters the given
 * charset can encode or, when there is no charset, those in a whitelist. When filtering changes
 * the text, it writes the filtered text back and moves the cursor near where it was. The write
 * triggers afterTextChanged again, but the filtered text passes unchanged the second time, so the
 * filtering stops after one round.
 */
package app.payments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.HashSet;

import org.apache.commons.lang3.StringUtils;

/**
 * Custom TextWatcher used to disallow the input of the
 * characters that aren't in the provided whitelist or
 * that the provided charset cannot encode.
 */
public final class InputFilterWatcher implements TextWatcher {

    public final HashSet<Character> allowedChars;
    public final EditText editText;
    /**
     * Non-null only through the charset constructor; when it is set, it takes priority and the
     * whitelist is ignored.
     */
    public Charset charset;

    public InputFilterWatcher(final EditText editText, final Charset charset) {
        this.editText = editText;
        this.charset = charset;
        allowedChars = new HashSet<>();
    }

    /**
     * A null or blank whitelist leaves the set empty, which lets all input through; duplicate
     * characters collapse into one entry in the set.
     */
    public InputFilterWatcher(final EditText editText, final String allowedChars) {
        this.editText = editText;
        this.allowedChars = new HashSet<>();
        if (StringUtils.isNotBlank(allowedChars)) {
            for (int i = 0; i < allowedChars.length(); i++) {
                this.allowedChars.add(allowedChars.charAt(i));
            }
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        // NO OP
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        // NO OP
    }

    @Override
    public void afterTextChanged(final Editable editableText) {
        final String expectedText;

        // Without a charset, the input is filtered by the allowed characters.
        if (charset == null) {
            // If the set is empty, all input is valid.
            if (allowedChars.isEmpty()) {
                expectedText = editableText.toString();
            } else {
                final StringBuilder newTextBuilder = new StringBuilder();
                for (int i = 0; i < editableText.length(); i++) {
                    if (allowedChars.contains(editableText.charAt(i))) {
                        newTextBuilder.append(editableText.charAt(i));
                    }
                }
                expectedText = newTextBuilder.toString();
            }
        } else {
            final StringBuilder newTextBuilder = new StringBuilder();
            // A new encoder is created for each edit, and each char is kept only if the charset
            // can encode it on its own.
            final CharsetEncoder encoder = charset.newEncoder();
            for (int i = 0; i < editableText.length(); i++) {
                final char inputChar = editableText.charAt(i);
                if (encoder.canEncode(inputChar)) {
                    newTextBuilder.append(inputChar);
                }
            }
            expectedText = newTextBuilder.toString();
        }
        if (!expectedText.equals(editableText.toString())) {
            // Assumes one character was removed just before the cursor. Typing a rejected
            // character at the end of "ab" leaves the selection at 3, so the cursor goes to 2, the
            // end of the filtered "ab".
            final int position = Math.max(0, editText.getSelectionStart() - 1);
            editText.setText(expectedText);
            // Clamps when more characters were removed, such as after a paste, so setSelection
            // never gets an index past the end.
            if (position > expectedText.length()) {
                editText.setSelection(expectedText.length());
            } else {
                editText.setSelection(position == -1 ? 0 : position);
            }
        }
    }

}
