/*
 * Activity base that configures the support action bar from overridable hooks once the feature
 * flow starts. onFlowStarted reads the hooks for home icon, tint, up display, home button and
 * logo. It applies them to the action bar of the delegate's host, then calls onToolbarReady.
 * buildOptionsMenu inflates the menu and shares it with the delegate. Subclasses must supply
 * getHomeIconResource; every other hook has a default.
 */
package app.base;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.albedor.android.mbanking.base.feature.model.Feature;

import app.actionbar.ActionViewController;
import app.actionbar.ProgressActionViewController;
import app.resources.ColorRes;
import app.resources.DrawableIds;

public abstract class ToolbarActivity extends FeatureFlowActivity {

   public Menu menu;
   /**
    * Built in the constructor around this activity. onFlowStarted and buildOptionsMenu cast it to
    * ProgressActionViewController, so a delegate of another ActionViewController type would fail
    * those casts.
    */
   public final ActionViewController toolbarDelegate;

   public ToolbarActivity() {
      toolbarDelegate = new ProgressActionViewController(this);
   }

   public ActionViewController getToolbarDelegate() {
      return toolbarDelegate;
   }

   /**
    * Returning 0 keeps the default up indicator, since onFlowStarted only replaces it for a
    * nonzero id.
    */
   public abstract int getHomeIconResource();

   public int getLogoResource() {
      return DrawableIds.defaultLogo;
   }

   public boolean isHomeButtonEnabled() {
      return true;
   }

   public boolean isHomeIconTinted() {
      return true;
   }

   public boolean isDisplayHomeAsUp() {
      return true;
   }

   public boolean isLogoShown() {
      return false;
   }

   /**
    * Called as the last step of onFlowStarted, after every action bar setting has been applied.
    */
   public void onToolbarReady() {
      // to be overridden
   }

   public void navigateTo(final String featureName, final Intent intent) {
      // Through the login: logged out it opens the login screen, logged in the given intent.
      BaseApplication.getInstance().createAccountService().openFeatureFull(this, Feature.login.name(), intent, false, 142);
   }

   public boolean hasToolbar() {
      return true;
   }

   @Override
   public void onFlowStarted() {
      // Screens without a toolbar skip all configuration, including the onToolbarReady call.
      if (!hasToolbar()) {
         return;
      }

      // configure home icon
      final boolean isDisplayHome = isDisplayHomeAsUp();
      final int homeDrawableId = getHomeIconResource();
      if (isDisplayHome && homeDrawableId != 0) {
         try {
            final Drawable homeDrawable = ContextCompat.getDrawable(this, homeDrawableId);
            // MULTIPLY multiplies each colour channel, so white icon pixels take the tint colour
            // and transparent pixels stay transparent.
            if (isHomeIconTinted()) {
               final int filterColor = getResources().getColor(ColorRes.homeIconTint);
               homeDrawable.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
            }
            // getSupportActionBar returns null when the activity has no action bar, so every use
            // below is null-checked.
            final ActionBar actionBar = ((ProgressActionViewController) toolbarDelegate).host.getSupportActionBar();
            if (actionBar != null) {
               actionBar.setHomeAsUpIndicator(homeDrawable);
            }
         } catch (final NullPointerException e) {
            // fall back to the resource id when the drawable could not be loaded
            final ActionBar actionBar = ((ProgressActionViewController) toolbarDelegate).host.getSupportActionBar();
            if (actionBar != null) {
               actionBar.setHomeAsUpIndicator(homeDrawableId);
            }
         }
      }
      final boolean isHomeButtonEnabled = isHomeButtonEnabled();
      // Show-home and home-as-up both follow isDisplayHomeAsUp, so turning off the up arrow also
      // hides the home area.
      final ActionBar homeActionBar = ((ProgressActionViewController) toolbarDelegate).host.getSupportActionBar();
      if (homeActionBar != null) {
         homeActionBar.setDisplayShowHomeEnabled(isDisplayHome);
         homeActionBar.setDisplayHomeAsUpEnabled(isDisplayHome);
      }

      // show home button
      final ActionBar homeButtonActionBar = ((ProgressActionViewController) toolbarDelegate).host.getSupportActionBar();
      if (homeButtonActionBar != null) {
         homeButtonActionBar.setHomeButtonEnabled(isHomeButtonEnabled);
      }

      final boolean isLogoShown = isLogoShown();
      final ActionBar logoActionBar = ((ProgressActionViewController) toolbarDelegate).host.getSupportActionBar();
      // Logo and title are mutually exclusive: showing the logo hides the title, and the reverse.
      if (logoActionBar != null) {
         logoActionBar.setDisplayUseLogoEnabled(isLogoShown);
         logoActionBar.setDisplayShowTitleEnabled(!isLogoShown);
      }
      if (isLogoShown) {
         final int logoResource = getLogoResource();
         final ActionBar actionBar = ((ProgressActionViewController) toolbarDelegate).host.getSupportActionBar();
         if (actionBar != null) {
            actionBar.setLogo(logoResource);
         }
      }

      onToolbarReady();
   }

   @Override
   public void onTitleUpdated(final CharSequence title, final int color) {
      // the toolbar does not react to title changes
   }

   @Override
   public MenuInflater getMenuInflater() {
      return super.getMenuInflater();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onAllFeaturesDone(final Bundle savedInstanceState) {
      if (hasToolbar()) {
         // nothing left to set up for the toolbar
      }
   }

   @Override
   public boolean buildOptionsMenu(final Menu menu) {
      // A menu id of 0 or less inflates nothing. The menu is still stored and true returned, so
      // the menu is still created.
      if (getMenuId() > 0) {
         getMenuInflater().inflate(getMenuId(), menu);
      }

      // Kept on both the activity and the delegate so the delegate can reach the same menu items.
      this.menu = menu;
      ((ProgressActionViewController) toolbarDelegate).menu = menu;

      return true;
   }


}
