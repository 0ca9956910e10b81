/*
 * Composite row that pairs a text label with an on/off switch, inside a container whose visibility
 * callers control. bind fills the row from a string resource id and installs a check-change
 * listener built from this view. setChecked both moves the switch and reports the resulting state
 * to the BooleanListener given through setListener.
 */
package com.albedor.android.mbanking.feature.payments.wizard.view.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import bookings2.BooleanListener;

import app.resources.StringIds;
import app.resources.ViewIds;

import org.apache.commons.lang3.StringUtils;

import payments.inputs.SwitchCheckListener;

public class TextViewWithSwitchView extends LinearLayout {
   public BooleanListener listener;
   public final TextView label;
   public final Switch toggle;
   public final View container;

   public TextViewWithSwitchView(Context context, AttributeSet attrs) {
      super(context, attrs);
      inflate(this.getContext(), StringIds.text_view_with_switch_view, this);
      this.label = findViewById(ViewIds.switch_label);
      this.toggle = findViewById(ViewIds.switch_toggle);
      this.container = this.findViewById(ViewIds.switch_container);
   }

   public final void bind(int labelRes, boolean checked, boolean containerVisible, boolean editable) {
      String labelText;
      // A resource id of 0 means no label and maps to an empty string. A blank label leaves the
      // previous label text as it was rather than clearing it.
      if (labelRes != 0) {
         labelText = this.getContext().getResources().getString(labelRes);
      } else {
         labelText = "";
      }

      if (StringUtils.isNotBlank(labelText)) {
         this.label.setText(labelText);
      }

      this.container.setVisibility(containerVisible ? View.VISIBLE : View.GONE);
      this.toggle.setChecked(checked);
      this.toggle.setEnabled(editable);
      // Each bind replaces the previous check listener. It is attached after setChecked above, so
      // the initial state set here does not pass through it.
      this.toggle.setOnCheckedChangeListener(new SwitchCheckListener(this));
   }

   public void setChecked(boolean checked) {
      this.toggle.setChecked(checked);
      // The listener gets the state read back from the toggle, and nothing is reported while no
      // listener is set.
      if (this.listener != null) {
         this.listener.onValueChanged(this.toggle.isChecked());
      }

   }

   public void setEditable(boolean editable) {
      this.toggle.setEnabled(editable);
   }

   public void setListener(BooleanListener listener) {
      this.listener = listener;
   }
}
