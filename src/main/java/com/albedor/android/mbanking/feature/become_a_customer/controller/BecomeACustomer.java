/*
 * Shows a contact form screen with eight labelled input rows and a submit button, built on
 * ContactActionActivity. The overridden getters supply the feature name, theme, layout and home
 * icon. onFlowStarted looks up the rows, configures each row's label and input type through
 * setupRow, and attaches the submit listener. The static helpers move a row's text into a map of
 * template replacement values and test whether a required entry in that map is filled.
 */
package com.albedor.android.mbanking.feature.become_a_customer.controller;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import app.contact.ContactActionActivity;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import ixtavo.ui.FinishClickListener;
import ixtavo.ui.SubmitClickListener;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementValue;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class BecomeACustomer extends ContactActionActivity {

    public final FinishClickListener fieldFocusListener =
            new FinishClickListener(this);
    public final SubmitClickListener submitClickListener =
            new SubmitClickListener(this);

    /**
     * Each row must contain a rowLabel TextView and a rowInput EditText, which setupRow and
     * putFieldValue find by those child IDs.
     */
    public View firstRow;
    public View secondRow;
    public View thirdRow;
    public View fourthRow;
    public View fifthRow;
    public View sixthRow;
    public View seventhRow;
    public View eighthRow;
    public EditText inputField;
    public Button submitButton;

    @Override
    public final String getFeatureName() {
        return Feature.ixtaVo.featureName;
    }

    @Override
    public final int getThemeResource() {
        return StyleIds.defaultTheme;
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.activityIxtaVo;
    }

    @Override
    public final void onFlowStarted() {
        super.onFlowStarted();

        ScrollView scrollView = findViewById(ViewIds.ixtaVoScrollView);

        firstRow = findViewById(ViewIds.firstNameRow);
        secondRow = findViewById(ViewIds.lastNameRow);
        thirdRow = findViewById(ViewIds.addressRow);
        fourthRow = findViewById(ViewIds.addressLine2Row);
        fifthRow = findViewById(ViewIds.cityRow);
        sixthRow = findViewById(ViewIds.phoneRow);
        seventhRow = findViewById(ViewIds.mobileRow);
        eighthRow = findViewById(ViewIds.emailRow);

        inputField = findViewById(ViewIds.ixtaVoInput);
        submitButton = findViewById(ViewIds.ixtaVoSubmit);

        // Only the first-name row passes true, so that field takes the initial focus.
        setupRow(firstRow, StringIds.firstNameLabel, 32 | 64, true);
        setupRow(secondRow, StringIds.lastNameLabel, 32 | 64, false);
        setupRow(thirdRow, StringIds.addressLabel, 0x10 | 0x20 | 0x40, false);
        // The second address line reuses the address label.
        setupRow(fourthRow, StringIds.addressLabel, 0x10 | 0x20 | 0x40, false);
        setupRow(fifthRow, StringIds.cityLabel, 0x10 | 0x20 | 0x40, false);
        setupRow(sixthRow, StringIds.phoneLabel, 0x1 | 0x2, false);
        setupRow(seventhRow, StringIds.mobileLabel, 0x1 | 0x2, false);
        setupRow(eighthRow, StringIds.emailLabel, 0x20, false);





        submitButton.setOnClickListener(submitClickListener);
    }

    /**
     * Finding children inside the given row lets all eight rows share the same child IDs; the
     * integer is passed to setInputType as is.
     */
    public final void setupRow(View row, int stringResourceId, int inputType, boolean hasFocus) {
        TextView label = row.findViewById(ViewIds.rowLabel);
        label.setText(getText(stringResourceId));

        EditText input = row.findViewById(ViewIds.rowInput);
        input.setInputType(inputType);
        if (hasFocus) {
            input.requestFocus();
        }

    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.ixtaVoHomeIndicator;
    }


    /**
     * Because of the short circuit, optional fields pass without a lookup. For a required field
     * the key must already map to a MustacheReplacementValue, as putFieldValue stores, and the
     * check fails for empty or whitespace-only text.
     */
    public static boolean hasFieldValue(final HashMap substitutionParameters,
                                        boolean optional, String key) {
        return
                optional ||
                        !StringUtils.isBlank(((MustacheReplacementValue) substitutionParameters.get(key)).getReplacementValue());
    }

    /**
     * Overwrites any earlier value under the key and stores empty input too, leaving hasFieldValue
     * to reject blank required fields.
     */
    public static void putFieldValue(final HashMap substitutionParameters, String key, View row) {
        EditText editText = row.findViewById(ViewIds.rowInput);
        Editable text = editText.getText();
        substitutionParameters.put(key, new MustacheReplacementStringValue(text.toString()));
    }
}
