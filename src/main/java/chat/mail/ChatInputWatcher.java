/*
 * Keeps the chat send button enabled only while the input field holds at least one non-whitespace
 * character.
 */
package chat.mail;

import android.text.Editable;
import android.text.TextWatcher;

import com.albedor.android.mbanking.feature.messages.chat.view.ChatActivity;

public final class ChatInputWatcher implements TextWatcher {

    public final ChatActivity activity;

    public ChatInputWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This reads the activity's input field rather than the passed Editable. Because trim
        // removes surrounding whitespace, an input of "   " gives length 0 and disables the
        // button.
        if (activity.inputField.getText().toString().trim().length() > 0) {
            activity.sendButton.setEnabled(true);
        } else {
            activity.sendButton.setEnabled(false);
        }
    }
}
