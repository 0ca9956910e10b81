package base;

import android.content.SharedPreferences;

import com.albedor.android.mbanking.base.fileprovider.UriProvider;
import com.albedor.android.mbanking.base.service.controller.ServiceControllers;
import com.albedor.android.mbanking.base.session.login.controller.LoginManager;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.bcge.base.feature.model.FeaturesConfiguration;
import com.albedor.android.mbanking.feature.activation.ActivationLoginStarter;
import com.typesafe.config.Config;

import java.nio.charset.StandardCharsets;

import app.base.LanguageAwareConfig;
import app.common2.ServerUrls;
import app.feature.FeatureNavigator;
import app.navigation2.BcgeNavigationHandler;
import app.secure.AltKeyedSecureStorage;
import app.secure.KeyedSecureStorage;
import concurrency.futures.TaskRunner;
import fileprovider.AppUriProvider;
import preferences.PreferenceStore;

/**
 * The app's Application (the "bcge" flavour). It creates the flavour's features, navigator, secure
 * stores, file provider and server URLs, and offers the application's services under the names
 * the screens use for them. The instance is reached through the inherited static getInstance()
 * and getInstance3() of app.base.BaseApplication, which return this class.
 */
public class BaseApplication extends app.base.BaseApplication {

    /**
     * The stores, navigator, file provider and server URLs are created once the configuration is
     * loaded, so their getters return them from then on.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        setResourceProvider(createServerUrls());
        setUserStore(createUserStore());
        setSessionStore(createSessionStore());
        setAccountService(createAccountService());
        setUriProvider(createUriProvider());
    }

    @Override
    public String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    /**
     * A new instance on every call, read from the current configuration.
     */
    @Override
    public FeaturesConfiguration createFeatures() {
        return new FeaturesConfiguration(getConfig());
    }

    @Override
    public FeatureNavigator createAccountService() {
        return new BcgeNavigationHandler();
    }

    @Override
    public AltKeyedSecureStorage createUserStore() {
        return new AltKeyedSecureStorage("mbanking.user") {
            @Override
            public byte[] getPrimaryKey() {
                return "mbanking.user.salt".getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public byte[] getSecondaryKey() {
                return "mbanking.user.iv".getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getPrimaryKeyName() {
                return "user_store_salt";
            }

            @Override
            public String getSecondaryKeyName() {
                return "user_store_iv";
            }
        };
    }

    @Override
    public KeyedSecureStorage createSessionStore() {
        return new KeyedSecureStorage("mbanking.session") {
            @Override
            public byte[] getPrimaryKey() {
                return "mbanking.session.salt".getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public byte[] getSecondaryKey() {
                return "mbanking.session.iv".getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getPrimaryKeyName() {
                return "session_store_salt";
            }

            @Override
            public String getSecondaryKeyName() {
                return "session_store_iv";
            }
        };
    }

    @Override
    public UriProvider createUriProvider() {
        return new AppUriProvider();
    }

    @Override
    public ServerUrls createServerUrls() {
        return new ServerUrls(getConfig());
    }

    // The services below are the application's own ones under the names the screens call them by.

    public Config getConfig3() {
        return getConfig();
    }

    public Config getMbankingConfig() {
        return getConfig();
    }

    public Config getMobileConfiguration() {
        return getConfig();
    }

    public Config getSettings() {
        return getConfig();
    }

    public Config getConfigProvider() {
        return getConfig();
    }

    public Config configProvider() {
        return getConfig();
    }

    public String getLanguageCode() {
        return ((LanguageAwareConfig) getConfig()).getLanguageCode();
    }

    public ServerUrls getServerUrls() {
        return getResourceProvider();
    }

    public ServerUrls getServiceUrls() {
        return getServerUrls();
    }

    public ServerUrls getEndpoints() {
        return getServerUrls();
    }

    public ServerUrls getUrlConfig() {
        return getServerUrls();
    }

    public ServerUrls getUrlProvider() {
        return getServerUrls();
    }

    public ServerUrls getConfiguration() {
        return getServerUrls();
    }

    public ServerUrls getServerConfig() {
        return getServerUrls();
    }

    public ServerUrls getUrls() {
        return getServerUrls();
    }

    public ServerUrls getServiceEndpoints() {
        return getServerUrls();
    }

    public ServerUrls getEndpointConfig() {
        return getServerUrls();
    }

    public ServerUrls getLinks() {
        return getServerUrls();
    }

    public ServerUrls getLinkConfig() {
        return getServerUrls();
    }

    public ServerUrls getResourceConfig() {
        return getServerUrls();
    }

    public ServerUrls getResourceManager() {
        return getServerUrls();
    }

    public ServerUrls getResourceNames() {
        return getServerUrls();
    }

    public ServerUrls getResourceRegistry() {
        return getServerUrls();
    }

    public ServerUrls getEnvironment() {
        return getServerUrls();
    }

    public ServiceControllers getServiceControllers() {
        return getServiceConfig();
    }

    public ServiceControllers getServiceRegistry() {
        return getServiceConfig();
    }

    public ServiceControllers getServiceManager() {
        return getServiceConfig();
    }

    public ServiceControllers getControllers() {
        return getServiceConfig();
    }

    public ServiceControllers getControllerProvider() {
        return getServiceConfig();
    }

    public LoginManager getSessionManager() {
        return getLoginManager();
    }

    public LoginManager getSessionProvider() {
        return getLoginManager();
    }

    public Session getSession() {
        return getLoginManager().getSessionData();
    }

    public FeatureNavigator getNavigator() {
        return createAccountService();
    }

    public FeatureNavigator getFeatureNavigator() {
        return createAccountService();
    }

    public FeatureNavigator getActivityLauncher() {
        return createAccountService();
    }

    public FeatureNavigator getAttachmentService() {
        return createAccountService();
    }

    public ActivationLoginStarter getLoginStarter() {
        return new ActivationLoginStarter();
    }

    public TaskRunner getDispatcher() {
        return getCacheProvider();
    }

    public TaskRunner getGlobalDispatcher() {
        return getCacheProvider();
    }

    public TaskRunner getExecutor() {
        return getCacheProvider();
    }

    public FeaturesConfiguration getFeaturesConfiguration() {
        return createFeatures();
    }

    public FeaturesConfiguration getFeatureConfiguration() {
        return createFeatures();
    }

    public FeaturesConfiguration getFeatureProvider() {
        return createFeatures();
    }

    public FeaturesConfiguration getFeatureManager() {
        return createFeatures();
    }

    public PreferenceStore getPreferenceStore() {
        return getComponents();
    }

    public SharedPreferences getAppPreferences() {
        return getGeneralPreferences();
    }

    /**
     * The contract number the user logged in with, as the session store keeps it.
     */
    public String getUserName() {
        return (String) createSessionStore().get("contractNumber");
    }

    public String getAppVersion() {
        return getVersionName();
    }

    /**
     * The version name, so a "-SNAPSHOT" version counts as a snapshot build.
     */
    public String getBuildVariant() {
        return getVersionName();
    }
}
