/*
 * Describes a terms-and-conditions screen: int resource ids for the title, sub-header, HTML
 * content and button labels, plus flags for the back arrow, title scrolling and which sections
 * show. Builder gathers the values, creates an empty model through the marker constructor and
 * copies each value in through the static setters. build also keeps the values consistent: buttons
 * show only when both labels are set, and a missing sub-header is replaced by a default id with
 * the sub-header hidden. The model is Serializable so it can be passed as an intent extra.
 */
package com.albedor.android.mbanking.feature.push_notifications.terms_and_conditions.model;

import android.util.Log;

import java.io.Serializable;

import app.resources.StringIds2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class NotificationsTermsModel implements Serializable {
   /**
    * Simple class name, used as the log tag for the warning in Builder.build.
    */
   private static final String TAG;
   private int screenTitle;
   private int screenSubHeader;
   private int contentHtml;
   private boolean hasBackArrow;
   private boolean isTitleScrollable;
   private int positiveButtonText;
   private int negativeButtonText;
   private boolean showButtons;
   private boolean showScreenSubHeader;

   static {
      TAG = NotificationsTermsModel.class.getSimpleName();
   }

   /**
    * Only delegates to the private no-argument constructor; the marker argument is ignored, and
    * Builder.build passes null.
    */
   public NotificationsTermsModel(DefaultConstructorMarker marker) {
      this();
   }

   private NotificationsTermsModel() {
   }

   public int getScreenTitle() {
      return this.screenTitle;
   }

   public int getScreenSubHeader() {
      return this.screenSubHeader;
   }

   public boolean shouldShowScreenSubHeader() {
      return this.showScreenSubHeader;
   }

   public int getContentHtml() {
      return this.contentHtml;
   }

   public boolean hasBackArrow() {
      return this.hasBackArrow;
   }

   public int getPositiveButtonText() {
      return this.positiveButtonText;
   }

   public int getNegativeButtonText() {
      return this.negativeButtonText;
   }

   public boolean shouldShowButtons() {
      return this.showButtons;
   }

   public boolean isTitleScrollable() {
      return this.isTitleScrollable;
   }

   /**
    * The static setters take the target model and are how Builder.build fills the private fields.
    * They are public, so a model's values can still be changed after build.
    */
   public static void setScreenTitle(NotificationsTermsModel model, int screenTitle) {
      model.screenTitle = screenTitle;
   }

   public static void setScreenSubHeader(NotificationsTermsModel model, int screenSubHeader) {
      model.screenSubHeader = screenSubHeader;
   }

   public static void setContentHtml(NotificationsTermsModel model, int contentHtml) {
      model.contentHtml = contentHtml;
   }

   public static void setHasBackArrow(NotificationsTermsModel model, boolean hasBackArrow) {
      model.hasBackArrow = hasBackArrow;
   }

   public static void setTitleScrollable(NotificationsTermsModel model, boolean isTitleScrollable) {
      model.isTitleScrollable = isTitleScrollable;
   }

   public static void setPositiveButtonText(NotificationsTermsModel model, int positiveButtonText) {
      model.positiveButtonText = positiveButtonText;
   }

   public static void setNegativeButtonText(NotificationsTermsModel model, int negativeButtonText) {
      model.negativeButtonText = negativeButtonText;
   }

   public static void setShowButtons(NotificationsTermsModel model, boolean showButtons) {
      model.showButtons = showButtons;
   }

   public static void setShowScreenSubHeader(NotificationsTermsModel model, boolean showScreenSubHeader) {
      model.showScreenSubHeader = showScreenSubHeader;
   }

   public static String getTag() {
      return TAG;
   }

   /**
    * Only the title is required and fixed at construction; every other value stays 0 or false
    * until its method is called. Each method returns this so calls can be chained.
    */
   public static class Builder {
      private final int screenTitle;
      private int screenSubHeader;
      private int contentHtml;
      private boolean hasBackArrow;
      private boolean isTitleScrollable;
      private int positiveButtonText;
      private int negativeButtonText;
      private boolean showButtons;
      private boolean showScreenSubHeader;

      public Builder(int screenTitle) {
         this.screenTitle = screenTitle;
      }

      public NotificationsTermsModel.Builder contentHtml(int contentHtml) {
         this.contentHtml = contentHtml;
         return this;
      }

      public NotificationsTermsModel.Builder hasBackArrow(boolean hasBackArrow) {
         this.hasBackArrow = hasBackArrow;
         return this;
      }

      public NotificationsTermsModel.Builder isTitleScrollable(boolean isTitleScrollable) {
         this.isTitleScrollable = isTitleScrollable;
         return this;
      }

      public NotificationsTermsModel.Builder positiveButtonText(int positiveButtonText) {
         this.positiveButtonText = positiveButtonText;
         return this;
      }

      public NotificationsTermsModel.Builder negativeButtonText(int negativeButtonText) {
         this.negativeButtonText = negativeButtonText;
         return this;
      }

      public NotificationsTermsModel.Builder showButtons(boolean showButtons) {
         this.showButtons = showButtons;
         return this;
      }

      public NotificationsTermsModel.Builder screenSubHeader(int screenSubHeader) {
         this.screenSubHeader = screenSubHeader;
         return this;
      }

      public NotificationsTermsModel.Builder showScreenSubHeader(boolean showScreenSubHeader) {
         this.showScreenSubHeader = showScreenSubHeader;
         return this;
      }

      /**
       * Values are copied first and the two checks run last, so the checks can override the
       * showButtons and showScreenSubHeader values copied above.
       */
      public NotificationsTermsModel build() {
         NotificationsTermsModel model = new NotificationsTermsModel(null);
         NotificationsTermsModel.setTitleScrollable(model, this.isTitleScrollable);
         NotificationsTermsModel.setContentHtml(model, this.contentHtml);
         NotificationsTermsModel.setHasBackArrow(model, this.hasBackArrow);
         NotificationsTermsModel.setShowButtons(model, this.showButtons);
         NotificationsTermsModel.setShowScreenSubHeader(model, this.showScreenSubHeader);
         NotificationsTermsModel.setScreenTitle(model, this.screenTitle);
         // Both labels must be non-zero. With only one set, neither label is copied, both stay 0,
         // and showButtons is forced to false even if it was requested. For example,
         // positiveButtonText(5) with no negative label gives a model with no buttons and a logged
         // warning.
         if (this.positiveButtonText != 0 && this.negativeButtonText != 0) {
            NotificationsTermsModel.setPositiveButtonText(model, this.positiveButtonText);
            NotificationsTermsModel.setNegativeButtonText(model, this.negativeButtonText);
         } else {
            Log.w(NotificationsTermsModel.getTag(), "Positive or negative button text is not set, buttons are now HIDDEN");
            NotificationsTermsModel.setShowButtons(model, false);
         }

         // A zero sub-header id forces showScreenSubHeader off and stores the default id instead,
         // so a model from build never returns 0 from getScreenSubHeader.
         if (this.screenSubHeader != 0) {
            NotificationsTermsModel.setScreenSubHeader(model, this.screenSubHeader);
         } else {
            NotificationsTermsModel.setShowScreenSubHeader(model, false);
            NotificationsTermsModel.setScreenSubHeader(model, StringIds2.default_sub_header);
         }

         return model;
      }
   }
}
