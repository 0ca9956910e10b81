/*
 * Shows a terms-and-conditions page described by a NotificationsTermsModel taken from the intent
 * extras. readIntentExtras must have stored the model before initViews and getHomeIconResource
 * run, since both read it for the title, back arrow, button visibility and the HTML to load into
 * the web view. The binding used throughout is created in inflateLayout. The screen closes either
 * through back, which sets result 1122, or through setResult(View), which picks the result from
 * the view's id.
 */
package com.albedor.android.mbanking.feature.push_notifications.terms_and_conditions.ui;

import app.common.CacheUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.TermsAndConditionsBinding;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.feature.push_notifications.terms_and_conditions.model.NotificationsTermsModel;

import java.io.IOException;
import java.security.InvalidParameterException;

import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.resources.StringIds;

import base.BaseApplication;

import app.errors.ErrorHandler;

import app.ui.host.CollapsingToolbarActivity;

import notifications.terms.NotificationsWebViewClient;
import notifications.terms.TermsLayoutListener;

public class NotificationsTermsActivity extends CollapsingToolbarActivity {
   public static final int DEFAULT_VALUE;
   public TermsAndConditionsBinding binding;
   public NotificationsTermsModel model;

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public final void inflateLayout(int layoutRes, FrameLayout container, boolean attachToParent) {
      this.binding = (TermsAndConditionsBinding)DataBindingUtil.inflate(this.getLayoutInflater(), layoutRes, container, attachToParent);
   }

   @Override
   public final String getFeatureName() {
      return Feature.dialog.name();
   }

   @Override
   public final boolean handlesBackNavigation() {
      return true;
   }

   @Override
   public final void readIntentExtras(Bundle savedInstanceState) {
      super.readIntentExtras(savedInstanceState);
      Bundle extras = this.getIntent().getExtras();
      // Only a missing extras bundle is checked here; the model is expected under the key
      // "dialog_data" as a serialized NotificationsTermsModel, which the cast requires.
      if (extras == null) {
         throw new InvalidParameterException("NotificationsTermsActivity requires the screenTitle, dialogTitle and dialogText to be defined and sent to this activity");
      } else {
         this.model = (NotificationsTermsModel)extras.getSerializable("dialog_data");
      }
   }

   @Override
   public final void initViews() {
      this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      this.setLayoutResources(StringIds.notifications_terms, 0, StringIds.notifications_terms_header, StringIds.notifications_terms_footer);
      super.initViews();
      // The global-layout listener is added only when the model shows buttons, and build already
      // forces that flag off when either label is missing.
      if (this.model.shouldShowButtons()) {
         TermsLayoutListener layoutListener = new TermsLayoutListener(this);
         this.binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
      }

      this.setHomeIndicator(this.getHomeIconResource());
      // Both buttons follow the app-wide "useAllCapsButtons" config flag, whether or not the model
      // shows them.
      boolean allCaps = BaseApplication.getInstance().getConfig().getBoolean("useAllCapsButtons");
      this.binding.negativeButton.setAllCaps(allCaps);
      this.binding.positiveButton.setAllCaps(allCaps);
      // The same title id fills both the primary and the secondary title.
      this.setTitle(this.getString(this.model.getScreenTitle()));
      this.setSecondaryTitle(this.getString(this.model.getScreenTitle()));
      this.binding.setModel(this.model);
      if (!this.model.isTitleScrollable()) {
         this.hideCollapsingToolbar();
      }

      // An IOException while loading the HTML is caught and execution continues, so the web view
      // client below is still installed.
      try {
         CacheUtils.loadRawHtml(this, this.binding.webView, this.model.getContentHtml());
      } catch (IOException e) {
         int errorCode = ErrorHandler.DEFAULT_CODE;
      }

      this.binding.webView.setWebViewClient(new NotificationsWebViewClient());
   }

   @Override
   public final int getHomeIconResource() {
      // Picks the back arrow or the default navigation icon from the model; initViews calls it, so
      // the model must already be read from the extras.
      return this.model.hasBackArrow() ? DrawableIds.ic_back_arrow : DrawableIds.ic_navigation_default;
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public final void onBackPressed() {
      // The result is set before the superclass handles back, so 1122 is the result in place when
      // the screen closes.
      this.setResult(1122);
      super.onBackPressed();
      this.finish();
      this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
   }

   public void setResult(View view) {
      // 1111 for the positive button, 1234 for any other view
      this.setResult(view.getId() == ViewIds.positive_button ? 1111 : 1234);
      // Finishing and the fade transition mirror onBackPressed, so both ways out animate the same
      // way.
      this.finish();
      this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
   }
}
