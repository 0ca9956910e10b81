/*
 * Frame view that inflates a data-bound SEPA conditions layout into itself and exposes its title
 * text as a clickable action. Callers register a SepaListener, call setupButton to route clicks on
 * that title to it, and hand a CardsViewModel to the binding for the layout's expressions.
 */
package com.albedor.android.mbanking.feature.payments.wizard.view.sepa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.SepaConditionsBinding;

import app.resources.StringIds;

import viewmodel.CardsViewModel;

import callbacks.SepaListener;

public class SepaView extends FrameLayout {
   public SepaListener listener;
   public boolean enabled = false;
   public final SepaConditionsBinding binding;
   public final TextView actionButton;
   public final View root;

   public SepaView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), StringIds.sepa_view, this, true);
      this.actionButton = this.binding.titleText;
      this.root = this.binding.sepaSection.getRoot();
   }

   public final void setupButton() {
      // The listener is read at click time, so it may be set before or after setupButton; clicks
      // while no listener is set do nothing.
      this.actionButton.setOnClickListener((view) -> {
         if (this.listener != null) {
            this.listener.onSepaClicked();
         }

      });
   }

   public void setSepaListener(SepaListener listener) {
      this.listener = listener;
   }

   public void setViewModel(CardsViewModel viewModel) {
      this.binding.setModel(viewModel);
   }
}
