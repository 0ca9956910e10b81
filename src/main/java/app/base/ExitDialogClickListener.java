package app.base;

import android.content.DialogInterface;

/**
 * Handles the exit dialog button click.
 * If the checkbox is checked, the exit popup is disabled in the preferences; then the app is exited.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

   /**
    * The activity which owns the dialog.
    */
   public final BaseTutorialActivity activity;

   /**
    * Constructor of {@link ExitDialogClickListener}.
    *
    * @param activity The owning activity.
    */
   public ExitDialogClickListener(final BaseTutorialActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final DialogInterface dialogInterface, final int which) {
      // The opt-out is stored before exiting so it outlasts the app. Every button runs this
      // handler, because which is never checked.
      if (BaseTutorialActivity.getDontShowAgainCheckBox(activity).isChecked()) {
         final BaseApplication application = BaseApplication.getInstance();
         application.getPreferenceStore().putBoolean("PREF_SHOW_POPUP_BEFORE_EXIT", false);
      }

      // Order: run exit handling, mark the app inactive, then finish the host activity.
      ExitHandler.onExit();
      BaseApplication.getInstance().setSessionActive(false);
      BaseTutorialActivity.getHostActivity(activity).finish();
   }
}
