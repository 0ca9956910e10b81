package mailbox2;

import android.view.View;

import com.albedor.android.mbanking.feature.mailbox.model.MailSubjectType;
import com.albedor.android.mbanking.feature.messages.mailbox.create_mail.CreateNewMailActivity;

import java.util.ArrayList;

import keyboard.KeyboardUtils;
import messages.mailbox.MailDefaultsProvider;

/**
 * Handles the click subject picker.
 */
public final class SubjectPickerClickListener implements View.OnClickListener {

    /** The activity. */
    public final CreateNewMailActivity activity;

    /**
     * Instantiates a new subject picker click listener.
     *
     * @param activity the related activity
     */
    public SubjectPickerClickListener(final CreateNewMailActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        KeyboardUtils.hideKeyboard(v);
        if (MailDefaultsProvider.getMailDefaults() == null) {
            return;
        }

        // getPredefinedMailSubjects must return an ArrayList, otherwise this cast throws.
        final ArrayList<MailSubjectType> predefinedMailSubjects =
                (ArrayList<MailSubjectType>) MailDefaultsProvider.getMailDefaults().getPredefinedMailSubjects();

        this.activity.presenter.setItems(predefinedMailSubjects);
        this.activity.presenter.disableCycling();
        // pendingFlag holds the last selected subject index, so the picker opens at that entry.
        this.activity.presenter.selectIndex(this.activity.pendingFlag);
        // The same list is given to the picker and to the listener, so geometryId indexes into it.
        this.activity.presenter.selectionListener = (final int geometryId, final int elementId, final int idx) ->
        this.onSubjectSelected(predefinedMailSubjects, geometryId, elementId, idx);

        this.activity.presenter.show();
    }

    /**
     * Handles the event on subject selected.
     *
     * @param mailSubjects the mail subjects
     * @param geometryId the geometry id
     * @param elementId the element id
     * @param flippedSlot the flipped slot
     */
    public void onSubjectSelected(final ArrayList<MailSubjectType> mailSubjects, final int geometryId,
                                   final int elementId, final int flippedSlot) {
        // geometryId must be a valid index into mailSubjects.
        final MailSubjectType subject = mailSubjects.get(geometryId);
        this.activity.selectedSubject = subject.getDescription();
        this.activity.subjectField.setText(this.activity.selectedSubject);
        this.activity.updateSendButton();
        // Stored so the next opening of the picker starts at this subject.
        this.activity.pendingFlag = geometryId;
        this.activity.attachButton.setVisibility(View.GONE);
    }

}
