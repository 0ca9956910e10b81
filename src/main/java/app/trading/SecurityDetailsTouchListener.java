/*
 * Refreshes the web view activity's navigation buttons after touches, without consuming the touch
 * event.
 */
package app.trading;

import android.view.MotionEvent;
import android.view.View;

import com.albedor.android.mbanking.feature.trading.security.controller.SecurityDetailsWebViewActivity;

import app.resources.ViewIds;

public final class SecurityDetailsTouchListener implements View.OnTouchListener {

   public final SecurityDetailsWebViewActivity activity;

   public SecurityDetailsTouchListener(final SecurityDetailsWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(final View view, final MotionEvent event) {
      // && binds tighter than ||, so ACTION_UP triggers the refresh for any view, while
      // ACTION_DOWN triggers it only on the security details web view.
      if (view.getId() == ViewIds.securityDetailsWebView && event.getAction() == MotionEvent.ACTION_DOWN
              || event.getAction() == MotionEvent.ACTION_UP) {
         activity.updateNavigationButtons();
      }
      // Returning false leaves the touch to the view's own handling, such as scrolling.
      return false;
   }
}
