package com.albedor.android.mbanking.base.service.controller;

import app.base.BaseApplication;
import app.base.PreferenceAccessor;
import app.common.CardConfig;
import app.documents.download.DocumentsService;
import assets.OverviewService;
import app.base.FileDownloader;
import cards2.CardRequestController;
import com.albedor.android.mbanking.base.service.controller.model.IBServices;
import maintenance.service.MaintenanceService;
import pinpoint.NotificationsApiClient;
import dallarel.DalvoDorErrorHandler;
import services.ServiceClient;

/**
 *
 * Abstract class which provides access to the different microservices controllers. The controllers are accessible via
 * getters and lazy-init fields which will be initialized when first used.
 */
public abstract class ServiceControllers {

    /**
     * This preference key selects whether the services version is cut to three components.
     */
    private static final String USE_ONLY_THREE_VERSION_ELEMENTS_IN_THE_SERVICES_VERSION_NUMBER =
            "useOnlyThreeElementsInTheServicesVersionNumber";

    public PublicController publicController = null;

    public MaintenanceService maintenanceService = null;

    public ActivationController activationController = null;

    public AuthenticatedController authenticatedController = null;

    public DalvoDorErrorHandler dalvoDorErrorHandler = null;
    /** The pairing of the scanner plus with an e-banking session, once its QR code was scanned. */
    public dallarel.DalvoDorController dalvoDorController = null;
    public NotificationsApiClient notificationsApiClient = null;

    public ServiceClient serviceClient = null;
    public CardRequestController ibKeyService = null;

    public IBServices ibServices = null;

    /**
     * E-documents service of the logged-in user (document lists, PDFs and the unread counter).
     */
    public DocumentsService counterService = null;

    /**
     * Reloads the assets overview.
     */
    public final OverviewService overviewService = new OverviewService();

    /**
     * Downloads files linked from web pages (PDFs of the customer portal).
     */
    public final FileDownloader fileDownloader = new FileDownloader();

    /**
     * @return application version components.
     */
    /**
     * The URL of a path of the scanner plus (DalvoDor) service of this tenant.
     */
    public final String buildUrl(final String path) {
        return BaseApplication.getInstance().getResourceProvider().getDalvoDorTenantUrl() + path;
    }

    public static String getServicesVersion() {
        final String servicesVersion = BaseApplication.getInstance().getVersionName();
        final boolean useThreeElements =
                PreferenceAccessor.getPreferenceBoolean(USE_ONLY_THREE_VERSION_ELEMENTS_IN_THE_SERVICES_VERSION_NUMBER);
        // Everything from the first "-" on is dropped, and a name without "-" is kept whole.
        final String servicesVersionWithoutCommit = servicesVersion.split("-")[0];

        if (useThreeElements) {
            final String[] servicesVersionComponents = servicesVersionWithoutCommit.split("\\.");
            return servicesVersionComponents.length > 3
                    ? servicesVersionComponents[0] + "." + servicesVersionComponents[1] + "."
                            + servicesVersionComponents[2]
                    : servicesVersionWithoutCommit;
        }

        return servicesVersionWithoutCommit;
    }

    /**
     * @return Service controller for the maintenance service.
     */
    public final MaintenanceService getMaintenanceService() {
        // When "maintenance.enabled" is false the field stays null. This method then returns null
        // and repeats the check and the mock setup on every call.
        if (maintenanceService == null) {
            final boolean maintenanceServiceEnabled = PreferenceAccessor.getPreferenceBoolean("maintenance.enabled");
            if (maintenanceServiceEnabled) {
                maintenanceService = new MaintenanceService();
            }
            // The mock data switch is applied whenever a mock data provider exists, whether or not
            // the maintenance service was created.
            if (BaseApplication.getInstance().getServiceConfig().getMockDataProvider() != null)
            {
                final boolean mock = CardConfig.getConfigNode("maintenance").getBoolean("mockData");
                BaseApplication.getInstance().getServiceConfig().getMockDataProvider().enableMockData(mock, true);
            }
        }
        return maintenanceService;
    }

    /**
     * @return the service whose mock data follows the "maintenance.mockData" switch: the
     * maintenance service, null until it is created.
     */
    public final MaintenanceService getMockDataProvider() {
        return maintenanceService;
    }

    /**
     * @return Service controller for the public services.
     */
    public final PublicController getPublicController() {
        // The controller is created on the first call and reused afterwards.
        if (publicController == null) {
            publicController = new PublicController();
        }
        return publicController;
    }
}
