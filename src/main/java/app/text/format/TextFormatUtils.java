package app.text.format;

import android.text.InputType;
import android.widget.EditText;

/**
 * Prepares amount fields for input.
 */
public final class TextFormatUtils {

    private TextFormatUtils() {
    }

    /**
     * Makes the field take decimal numbers and puts the cursor behind the text already in it.
     */
    public static void setupEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setSelection(editText.getText().length());
    }
}
