/*
 * Re-exports ids from the mbanking package's generated R class under the names the code uses. One
 * class mixes string, layout, view id and style resources. Each field equals the R field it
 * copies, so renaming or removing a resource stops this class from compiling.
 */
package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class ActivityLayoutIds {

    /**
     * The R prefix, not this class, tells a field's resource type: string ids go to getString,
     * layout ids to inflation or setContentView, view ids to findViewById, and style ids to theme
     * calls.
     */
    public static final int activeOrderDetails = R.string.activeOrderDetails;
    public static final int activeOrders = R.string.activeOrders;
    public static final int activityPreciousVeldeVel = R.layout.activity_precious_velde_vel;
    public static final int activity_select_recipient = R.layout.activity_select_recipient;
    public static final int applications_overview = R.string.applications_overview;
    public static final int bankingConsultant = R.id.bankingConsultant;
    public static final int dalvoDorWizard = R.id.dalvoDorWizard;
    public static final int exchangeRates = R.layout.exchange_rates;
    public static final int feature_activity_generic_recyclerview_layout = R.layout.feature_activity_generic_recyclerview_layout;
    public static final int locations = R.string.locations;
    public static final int loginActivity = R.style.loginActivity;
    public static final int resourcea = R.style.resourcea;
    public static final int standard = R.layout.standard;
    public static final int toolbar_content_layout = R.layout.toolbar_content_layout;
    public static final int toolbar_header_layout = R.layout.toolbar_header_layout;
    public static final int web_navigation = R.layout.web_navigation;

    // settings
    public static final int settings = R.layout.settings;
}
