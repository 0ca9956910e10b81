/*
 * Activity base that makes phone-state handling depend on the READ_PHONE_STATE runtime permission.
 */
package app.base;

import android.Manifest;

import app.common.PermissionUtils;

public abstract class PhoneStatePermissionActivity extends BaseTutorialActivity {

   @Override
   public void ensurePhoneStatePermission() {
      // With the permission granted the superclass behaviour runs; otherwise only the permission
      // request is made.
      if (PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
         super.ensurePhoneStatePermission();
         return;
      }
      PermissionUtils.requestPhonePermission(this, true);
   }

}
