/*
 * Decides whether a feature may be opened: a feature that needs no login passes, and any other
 * passes only while the login manager reports a logged-in session. Subclasses change the outcome
 * by overriding requiresLogin.
 */
package app.features;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.base.session.login.controller.LoginManager;

import app.base.FeatureCondition;

public class FeatureAccessRule implements FeatureCondition {

  public final LoginManager loginManager;

  public FeatureAccessRule(LoginManager loginManager) {
    this.loginManager = loginManager;
  }

  @Override
  public final boolean matches(FeatureInfo feature) {
    return !requiresLogin(feature) || loginManager.isLoggedIn();
  }

  public boolean requiresLogin(FeatureInfo feature) {
    return !feature.isPublicFeature();
  }

}
