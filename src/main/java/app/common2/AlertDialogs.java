/*
 * Static helpers that build and show AlertDialogs, date pickers and toasts, and read caps-related
 * flags from the config and preferences. Most dialog methods first skip an Activity context that
 * is finishing or destroyed, then build with AlertDialog.Builder, catch failures from show, and
 * center the message text through centerDialogText. Wrapper methods such as showInfoDialog,
 * showIntentDialog, showMessage and showViewDialog add defaults or listeners and pass down to
 * showTwoButtonDialog, showSingleButtonDialog or showParamsDialog. Button callbacks are Runnables
 * wrapped in listener classes such as CancelClickListener, DismissClickListener and
 * StartIntentRunnable.
 */
package app.common2;

import app.common.AccessibilityHelper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.albedor.android.mbanking.base.utils.model.AlertDialogParams;

import java.util.Calendar;

import app.base.BaseApplication;
import app.base.PreferenceAccessor;
import app.resources.StringIds2;

public abstract class AlertDialogs {

   /**
    * One shared listener built with no callback, for dialogs that need a button with no extra
    * action, such as the cancel button of showCallDialog.
    */
   public static final DialogInterface.OnClickListener dismissListener = new DismissClickListener(null);

   /**
    * Null-safe, so callers can pass the result of a show attempt that failed; views missing from
    * the dialog's layout are skipped.
    */
   public static void centerDialogText(final Dialog dialog) {
      if (dialog == null) {
         return;
      }

      final TextView alertDialogMessage = dialog.findViewById(android.R.id.message);
      if (alertDialogMessage != null) {
         alertDialogMessage.setGravity(Gravity.CENTER);
      }

      final TextView alertDialogTitle = dialog.findViewById(android.R.id.title);
      if (alertDialogTitle != null) {
         alertDialogTitle.setGravity(Gravity.CENTER);
      }
   }

   /**
    * Reads the flag from the application Config, while useAllCapsButtons reads the same key from
    * preferences, so the two can disagree.
    */
   public static void applyButtonCaps(final Button button) {
      final boolean enableCaps = BaseApplication.getInstance().getConfig().getBoolean("useAllCapsButtons");
      button.setAllCaps(enableCaps);
   }

   /**
    * Does nothing when no view has focus, since a window token is needed to hide the soft
    * keyboard.
    */
   public static void hideKeyboard(final Activity activity) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      //Find the currently focused view, so we can grab the correct window token from it.
      View view = activity.getCurrentFocus();
      if (view != null) {
         try {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
         }
         catch (NullPointerException e) {
            // ignored
         }
      }
   }


   /**
    * Asks for confirmation before viewing the URL; the positive button starts an ACTION_VIEW
    * intent for it through showIntentDialog.
    */
   public static void showOpenLinkDialog(final Context context, final String url) {
      final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      showIntentDialog(context, context.getResources().getString(StringIds2.openLinkMessage), context.getResources().getString(StringIds2.okButton), context.getResources().getString(StringIds2.cancelButton), intent);
   }

   public static boolean useAllCapsButtons() {
      return PreferenceAccessor.getPreferenceBoolean("useAllCapsButtons");
   }

   public static boolean useAllCapsHeadersCollapsed() {
      return PreferenceAccessor.getPreferenceBoolean("useAllCapsHeadersCollapsed");
   }

   public static boolean useAllCapsHeadersExpanded() {
      return PreferenceAccessor.getPreferenceBoolean("useAllCapsHeadersExpanded");
   }

   public static boolean useAllCapsMenuUsername() {
      return PreferenceAccessor.getPreferenceBoolean("menu.useAllCapsMenuUsername");
   }


   /**
    * Shows a cancelable dialog with a custom view and two buttons; the returned dialog is dropped.
    */
   public static void showViewDialog(final Context context, final View view, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative, final String title, final String positiveString, final String negativeString) {
      showParamsDialog(new AlertDialogParams(context, view, positive, negative, title, positiveString, negativeString), true);
   }

   /**
    * Returns null when the Activity is finishing or destroyed, or when building or showing throws;
    * the dialog cannot be dismissed by back or outside touch.
    */
   public static AlertDialog showTwoButtonDialog(final Context context, final String message, final String positiveButtonText, final DialogInterface.OnClickListener positiveClickListener, final String negativeButtonText, final DialogInterface.OnClickListener negativeClickListener) {
      if (context instanceof Activity) {
         if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return null;
         }
      }
      AlertDialog alertDialog = null;
      try {
         final AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setMessage(message).setPositiveButton(positiveButtonText, positiveClickListener).setNegativeButton(negativeButtonText, negativeClickListener).setCancelable(false);
         alertDialog = builder.show();
      }
      catch (RuntimeException e) {
         // ignored
      }
      // Runs even when alertDialog is null after a failure, which centerDialogText allows.
      centerDialogText(alertDialog);
      return alertDialog;
   }

   public static AlertDialog showInfoDialog(final Context context, final String message, final String positiveButtonText, final String negativeButtonText, final Runnable positiveCallback) {
      return showInfoDialogWithCallbacks(context, message, positiveButtonText, negativeButtonText, positiveCallback, null);
   }

   /**
    * The positive callback runs and then the dialog is cancelled through CancelClickListener; a
    * null callback only cancels.
    */
   public static AlertDialog showInfoDialogWithCallbacks(final Context context, final String message, final String positiveButtonText, final String negativeButtonText, final Runnable positiveCallback, final Runnable negativeCallback) {
      return showTwoButtonDialog(context, message, positiveButtonText, new CancelClickListener(positiveCallback), negativeButtonText, new CancelClickListener2(negativeCallback));
   }

   /**
    * The positive button starts the intent from the given context through StartIntentRunnable.
    */
   public static void showIntentDialog(final Context context, final String message, final String positiveButtonText, final String negativeButtonText, final Intent intent) {
      showInfoDialog(context, message, positiveButtonText, negativeButtonText, new StartIntentRunnable(context, intent));
   }

   /**
    * Returns null if the Activity is finishing or destroyed or if show throws; defaultDate must
    * not be null.
    */
   public static DatePickerDialog showDatePicker(final Activity activity, final String title, final Calendar defaultDate, final Calendar minDate, final DatePickerDialog.OnDateSetListener dateSetListener) {
      if (activity.isFinishing() || activity.isDestroyed()) {
         return null;
      }
      // Calendar.MONTH is zero-based, as DatePickerDialog expects, so a January date passes 0
      // through unchanged.
      DatePickerDialog datePickerDialog = new DatePickerDialog(activity, dateSetListener, defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH));
      // minDate is optional; when set, dates before its time in milliseconds cannot be picked.
      if (minDate != null) {
         datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
      }
      if (!TextUtils.isEmpty(title)) {
         datePickerDialog.setTitle(title);
      }
      // Removes any fragment left under the date picker tag before showing the new dialog.
      final Fragment fragment = activity.getFragmentManager().findFragmentByTag("date_picker_dialog_tag");
      if (fragment != null) {
         activity.getFragmentManager().beginTransaction().remove(fragment).commit();
      }
      try {
         datePickerDialog.show();
      }
      catch (Exception e) {
         datePickerDialog = null;
      }
      return datePickerDialog;
   }

   public static void showMessage(final Activity activity, final String message) {
      showMessageWithCallback(activity, message, null);
   }

   /**
    * A null or empty message is replaced by the default message string.
    */
   public static void showMessageWithCallback(final Activity activity, final String message, final Runnable callback) {
      String messageDialog = message;
      if (TextUtils.isEmpty(messageDialog)) {
         messageDialog = activity.getString(StringIds2.defaultMessage);
      }
      // The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
      // that has one, such as the main thread.
      Handler handler = new Handler();
      showSingleButtonDialog(activity, new HandlerDismissClickListener(callback, handler), messageDialog, activity.getString(StringIds2.okButton));
   }

   /**
    * The dialog is shown as cancelable and switched to non-cancelable only after showParamsDialog
    * returns a dialog.
    */
   public static void showNonCancelableViewDialog(final Context context, final View view, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative, final String title, final String positiveString, final String negativeString) {
      final AlertDialog dialog = showParamsDialog(new AlertDialogParams(context, view, positive, negative, title, positiveString, negativeString), true);
      if (dialog != null) {
         dialog.setCancelable(false);
      }
   }

   /**
    * The phone number is the dialog title; the positive button opens the dialer with it prefilled,
    * and a missing dialer app is ignored.
    */
   public static void showCallDialog(final AppCompatActivity activity, final String call) {
      showViewDialog(activity, null, (dialog, which) -> {
         try {
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + call));
            activity.startActivity(intent);
         }
         catch (ActivityNotFoundException e) {
            // ignored
         }
      }, AlertDialogs.dismissListener, call, activity.getString(StringIds2.callButton), activity.getString(StringIds2.cancelButton));
   }

   /**
    * Returns null when the Activity is finishing or destroyed or when show throws; otherwise the
    * dialog is returned with its text centered.
    */
   public static AlertDialog showParamsDialog(final AlertDialogParams params, final boolean cancelable) {
      final Context context = params.getContext();
      if (context instanceof Activity) {
         if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return null;
         }
      }
      final AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setMessage(params.getMessage())
            .setView(params.getView())
            .setPositiveButton(params.getPositiveMessage(), params.getPositiveDialog())
            .setNegativeButton(params.getNegativeMessage(), params.getNegativeDialog());
      try {
         final AlertDialog alertDialog = builder.show();
         if (alertDialog != null) {
            alertDialog.setCancelable(cancelable);
         }
         centerDialogText(alertDialog);
         return alertDialog;
      }
      catch (Exception e) {
         return null;
      }
   }

   /**
    * Not cancelable, so the user must pick one button; each callback may be null.
    */
   public static void showConfirmDialog(final Context context, final String title, final String message, final String okButtonText, final String cancelButtonText, final Runnable okButtonCallback, final Runnable cancelButtonCallback) {
      if (context instanceof Activity) {
         if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
         }
      }
      final AlertDialog.Builder builder = new AlertDialog.Builder(context);
      // The cancel lambda runs its callback before dismissing, so the callback still sees an open
      // dialog.
      builder.setMessage(message).setTitle(title).setCancelable(false).setPositiveButton(okButtonText, new DismissClickListener(okButtonCallback)).setNegativeButton(cancelButtonText, (dialog, which) -> {
         if (cancelButtonCallback != null) {
            cancelButtonCallback.run();
         }
         dialog.dismiss();
      });
      try {
         final Dialog dialog = builder.create();
         dialog.show();
         centerDialogText(dialog);
      }
      catch (Exception e) {
         // ignored
      }
   }

   /**
    * On a window token or argument failure while showing, the message is shown as a long toast on
    * the application context instead.
    */
   public static void showSingleButtonDialog(final Context context, final DialogInterface.OnClickListener positiveListener, final String message, final String okButtonText) {
      if (context instanceof Activity) {
         if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
         }
      }
      final AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setMessage(message).setCancelable(false).setPositiveButton(okButtonText, positiveListener);
      try {
         // The Activity state is checked again just before show, as the earlier check came before
         // building.
         if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
               return;
            }
         }
         final AlertDialog alertDialog = builder.show();
         if (alertDialog != null) {
            TextView textView = alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
               textView.setGravity(Gravity.CENTER);
               // The centered message text is also handed to AccessibilityHelper.
               AccessibilityHelper.setDescriptionFromText(textView);
            }
         }
      }
      catch (WindowManager.BadTokenException | IllegalArgumentException e) {
         // shows a toast instead of the alert dialog
         final Toast toast = Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_LONG);
         toast.show();
      }
   }

   /**
    * A dialog with a title, a message and an OK button that runs the listener.
    */
   public static void showMessageDialog(final Context context, final DialogInterface.OnClickListener listener, final String message, final String title) {
      // Unlike the other helpers, show is not wrapped in a try, so failures reach the caller.
      if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
         return;
      }
      new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
            .setPositiveButton(android.R.string.ok, listener).show();
   }

   /**
    * The dialog keeps the builder's default cancelable state; the button only dismisses it.
    */
   public static void showOkDialog(final Context context, final String message, final String okButtonText) {
      if (context instanceof Activity) {
         if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
         }
      }
      AlertDialog alertDialog = null;
      try {
         final AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setMessage(message).setPositiveButton(okButtonText,
               (dialogInterface, which) -> dialogInterface.dismiss());
         alertDialog = builder.show();
      }
      catch (RuntimeException e) {
         // ignored
      }
      centerDialogText(alertDialog);
   }
}
