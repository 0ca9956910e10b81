/*
 * Click listener that runs an optional Runnable and then cancels the dialog, which fires any
 * cancel listener as well.
 */
package app.common2;

import android.content.DialogInterface;

public final class CancelClickListener
      implements DialogInterface.OnClickListener {

   public final Runnable callback;

   public CancelClickListener(final Runnable callback) {
      super();
      this.callback = callback;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      if (callback != null) {
         callback.run();
      }
      dialog.cancel();
   }
}
