/*
 * Full-screen dialog that shows the terms of use from a raw HTML resource and forwards the user's
 * choice. onCreateView finds the views, configures the header from config, fills the title and
 * terms text, then binds the buttons, so bindListeners depends on the view fields already being
 * assigned. Accept is passed to the listener, while cancel is handled here by resetting the
 * activation flow and finishing the listener's activity.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.resources.RawIds;
import app.common.RawResourceReader;
import app.errors.ErrorHandler;
import app.ui.host.ConfigViewUtils;

import com.albedor.android.mbanking.base.toolbar.TopSectionView;
import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;
import com.albedor.android.mbanking.feature.activation.TermsOfUseCallback;

import java.io.IOException;

/**
 * Dialog to accept/decline terms of use.
 */
public class TermsOfUseDialog extends DialogFragment {

    public TopSectionView header;
    public TextView titleText;
    public TextView termsText;
    public Button acceptButton;
    public Button cancelButton;

    /**
     * May be null, in which case neither button does anything.
     */
    public TermsOfUseCallback listener;

    public final void bindListeners() {
        acceptButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAccepted(this);
            }
        });
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * The dialog is dismissed first, then the activation service is reset and the coordinator's
     * current dialog cleared, and the activity finishes with RESULT_OK rather than
     * RESULT_CANCELED.
     */
    public final void onCancelClicked(@SuppressWarnings("unused") View v) {
        TermsOfUseCallback listener = this.listener;
        if (listener != null) {
            dismiss();
            ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService()).reset();
            AuthenticationFlowCoordinator coordinator = listener.coordinator;
            Activity activity = listener.activity;
            coordinator.currentDialog = null;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
    }


    @SuppressWarnings("deprecation")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.termsOfUseDialog, container);
        header = view.findViewById(ViewIds.topSection);
        titleText = view.findViewById(ViewIds.titleText);
        termsText = view.findViewById(ViewIds.termsText);
        acceptButton = view.findViewById(ViewIds.acceptButton);
        cancelButton = view.findViewById(ViewIds.cancelButton);

        header.setLogoAlignment(ConfigViewUtils.getGravity("welcomeScreen.alignLogo"));
        header.setLogoVisibility(ConfigViewUtils.getVisibility("welcomeScreen.logoVisibility"));

        titleText.setText(StringIds2.termsOfUseTitle);
        try {
            // If reading fails, the terms text is left unset, the error goes to ErrorHandler and
            // the dialog is still returned with its buttons bound.
            final String text = RawResourceReader.readRawResource(getContext(), RawIds.termsOfUse);
            termsText.setText(Html.fromHtml(text));
        } catch (IOException e) {
            ErrorHandler.handleThrowable("Error in updating terms of use dialog.", getActivity(), e);
        }
        // Bound last, after every button field has been assigned above.
        bindListeners();

        return view;
    }
}
