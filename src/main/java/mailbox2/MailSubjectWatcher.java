package mailbox2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.resources.StringIds2;

import com.albedor.android.mbanking.feature.messages.mailbox.create_mail.CreateNewMailActivity;

/**
 * Handles text changes in the mail form and delivers them to our mail contents bundle.
 */
public final class MailSubjectWatcher implements TextWatcher {

    /** The activity. */
    public final CreateNewMailActivity activity;

    /**
     * Instantiates a new mail subject watcher.
     *
     * @param activity the related activity
     */
    public MailSubjectWatcher(final CreateNewMailActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(final Editable s) {
        // Both fields are read on every change, so the same watcher state holds no matter which
        // field changed.
        this.activity.formReady = !this.activity.contentField.getText().toString().isEmpty();

        if (this.activity.formReady) {
            this.activity.messageBody = this.activity.contentField.getText().toString();
        }

        // An empty subject falls back to the default mail subject resource.
        if (TextUtils.isEmpty(this.activity.subjectField.getText().toString())) {
            this.activity.selectedSubject = this.activity.getResources().getString(StringIds2.defaultMailSubject);
        } else {
            this.activity.selectedSubject =
                    this.activity.subjectField.getText().toString();
        }

        // The send button is refreshed only after formReady, the body and the subject are all
        // updated.
        this.activity.updateSendButton();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }

    /*
     * (non-Javadoc)
     *
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { }

}
