/*
 * Runnable that starts a fixed intent from a fixed context, used as the positive button action of
 * showIntentDialog.
 */
package app.common2;

import android.content.Context;
import android.content.Intent;

public final class StartIntentRunnable
      implements Runnable {

   public final Context context;
   public final Intent intent;

   public StartIntentRunnable(final Context context, final Intent intent) {
      this.context = context;
      this.intent = intent;
   }

   @Override
   public final void run() {
      context.startActivity(intent);
   }
}
