package base;

import com.albedor.android.mbanking.base.fileprovider.UriProvider;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.bcge.base.feature.model.FeaturesConfiguration;
import com.albedor.android.mbanking.feature.activation.ActivationLoginStarter;

import java.nio.charset.StandardCharsets;

import app.base.LanguageAwareConfig;
import app.common2.ServerUrls;
import app.feature.FeatureNavigator;
import app.navigation2.BcgeNavigationHandler;
import app.secure.AltKeyedSecureStorage;
import app.secure.KeyedSecureStorage;
import fileprovider.AppUriProvider;

/**
 * The app's Application (the "bcge" flavour). It creates the flavour's features, navigator, secure
 * stores, file provider and server URLs. The instance is reached through the inherited static getInstance()
 * and getInstance() of app.base.BaseApplication, which return this class.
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

    // What the screens read that no other member gives in this form.

    public String getLanguageCode() {
        return ((LanguageAwareConfig) getConfig()).getLanguageCode();
    }

    public Session getSession() {
        return getLoginManager().getSessionData();
    }

    public ActivationLoginStarter getLoginStarter() {
        return new ActivationLoginStarter();
    }

    /**
     * The contract number the user logged in with, as the session store keeps it.
     */
    public String getUserName() {
        return (String) createSessionStore().get("contractNumber");
    }
}
