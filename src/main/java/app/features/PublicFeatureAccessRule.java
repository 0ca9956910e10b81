/*
 * Overrides requiresLogin to return true for every feature, so matches reduces to whether the user
 * is logged in.
 */
package app.features;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.base.session.login.controller.LoginManager;

public final class PublicFeatureAccessRule extends FeatureAccessRule {

  public PublicFeatureAccessRule(LoginManager loginManager) {
    super(loginManager);
  }

  @Override
  public final boolean requiresLogin(FeatureInfo feature) {
    return true;
  }

}
