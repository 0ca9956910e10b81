/*
 * Builds a titled panel with a switch and a two-entry type spinner, inflating its layout and
 * binding its child views once from the constructor. Spinner selections go to a
 * BalanceSelectionListener built with this view, and callers set state through setBalanceChecked,
 * setEditable and setPreselectedType.
 */
package com.albedor.android.mbanking.feature.payments.wizard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.albedor.android.mbanking.base.utils.model.Tuple;

import java.util.ArrayList;

import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.payments.listeners.BalanceSelectionListener;
import app.payments.listeners.BalanceManagementListener;

public class BalanceManagementView extends LinearLayout {

    public Switch balanceSwitch;
    public Spinner typeSpinner;
    public TextView titleText;
    public View switchContainer;
    public BalanceManagementListener listener;
    public ArrayAdapter typeAdapter;
    /**
     * Field initialisers run before the constructor body calls initViews, so this listener already
     * exists when the spinner is wired to it.
     */
    public final BalanceSelectionListener spinnerListener = new BalanceSelectionListener(this);

    public BalanceManagementView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public final void initViews() {
        // Inflation must come first, because every findViewById below looks up a child of the
        // inflated layout.
        inflate(getContext(), LayoutIds.view_balance_management, this);
        LinearLayout balanceLayout = findViewById(ViewIds.balance_management_container);
        titleText = findViewById(ViewIds.balance_management_title);
        balanceSwitch = findViewById(ViewIds.balance_management_switch);
        switchContainer = findViewById(ViewIds.balance_management_switch_container);
        typeSpinner = findViewById(ViewIds.balance_management_type_spinner);

        // The label is upper-cased in code with the default locale, not stored upper-cased.
        titleText.setText(getResources().getString(StringIds.balance_management_title_label).toUpperCase());

        // Each entry pairs the type key with its display label
        final ArrayList<Tuple> spinnerArray = new ArrayList<>(2);
        spinnerArray.add(new Tuple("BETRAG", getContext().getString(StringIds.balance_type_amount)));
        spinnerArray.add(new Tuple("SALDO", getContext().getString(StringIds.balance_type_balance)));
        // Adapter positions follow insertion order, so position 0 is the BETRAG entry and position
        // 1 the SALDO entry.
        typeAdapter = new ArrayAdapter<>(getContext(), LayoutIds.balance_type_spinner_item, spinnerArray);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(spinnerListener);
    }

    public final void setBalanceChecked(boolean isChecked) {
        balanceSwitch.setChecked(isChecked);
    }

    public void setEditable(boolean isEditable) {
        balanceSwitch.setEnabled(isEditable);
        typeSpinner.setEnabled(isEditable);
    }

    public void setPreselectedType(int position) {
        // Expects an index into the two-entry adapter built in initViews: 0 for BETRAG, 1 for
        // SALDO.
        typeSpinner.setSelection(position);
    }

    public void setListener(BalanceManagementListener listener) {
        this.listener = listener;
    }
}
