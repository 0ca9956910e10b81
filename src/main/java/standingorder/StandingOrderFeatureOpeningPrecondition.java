package standingorder;

import com.albedor.android.mbanking.base.feature.model.StandingOrdersOverviewFeatureOpeningPrecondition;

/**
 * Precondition of the standing order feature: the same checks as the standing orders overview
 * (a session whose permissions allow standing orders).
 */
public class StandingOrderFeatureOpeningPrecondition extends StandingOrdersOverviewFeatureOpeningPrecondition {
}
