/*
 * Builds a read-only diagnostic list for the environment named in the "extras_env" intent extra.
 * setupContent loads that environment's "mbanking" config and adds rows in a fixed order: one for
 * the activation keystore, one per certificate the loader returns, and one per URL getter of
 * ServerUrls. It hands these rows to ServiceCallAdapter and appends a footer button whose listener
 * is given this activity. onAllFeaturesDone stores the general shared preferences in a field;
 * setupContent itself does not read that field.
 */
package com.albedor.android.mbanking.base.feature.environment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.mbanking.base.feature.environment.model.ServiceCallDescriptor;
import com.albedor.android.mbanking.base.feature.model.Feature;

import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Map;

import app.resources.DrawableIds;
import resources.LayoutIds;
import resources.MenuIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import base.BaseApplication;
import app.base.BaseActivity;
import app.base.LanguageAwareConfig;

import org.apache.commons.lang3.StringUtils;

import app.common2.ServerUrls;

import app.network2.TlsManagerFactory;

import app.config.Configurations;

import app.environment.ServiceCallAdapter;

import app.environment2.EnvironmentDeactivateClickListener;

import com.typesafe.config.Config;

/**
 * Extension of {@code BaseFeatureActivity} to show the environment details.
 */
public class EnvironmentDetailsActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public ListView listView;
    public SharedPreferences preferences;
    public String environmentName;

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getFeatureName() {
        return Feature.environmentSwitch.name();
    }

    @Override
    public final void onAllFeaturesDone(final Bundle bundle) {
        super.onAllFeaturesDone(bundle);
        this.preferences = BaseApplication.getInstance().getSharedPreferences("general_shared_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public final void setupContent() {
        environmentName = getIntent().getStringExtra("extras_env");

        final Config config = Configurations.loadConfig(environmentName).getConfig("mbanking");
        final LanguageAwareConfig languageAwareConfig = new LanguageAwareConfig(config);

        final ArrayList<ServiceCallDescriptor> descriptors = new ArrayList<>();

        //--- Keystores
        final Context applicationContext = getApplicationContext();
        final TlsManagerFactory tlsManager = new TlsManagerFactory(applicationContext);
        final HttpConfiguration activationHttpConfiguration =
                HttpConfiguration.fromConfig(languageAwareConfig.getConfig("http.activation"));
        String description;
        // A failure while loading the keystore does not abort the screen; the exception message
        // becomes the row description, and the row title still names the configured file.
        try {
            // trim removes the appended newline again, so for a type of PKCS12 the text is just
            // "Keystore type: PKCS12".
            description = ("Keystore type: " + tlsManager.loadKeyStore(
                    activationHttpConfiguration.getKeystoreType(),
                    activationHttpConfiguration.getKeystoreFilename(),
                    activationHttpConfiguration.getDecryptedKeystorePassword()).getType() + '\n').trim();
        } catch (final Exception e) {
            // getMessage may return null, and then the description is null.
            description = e.getMessage();
        }
        final ServiceCallDescriptor descriptor = new ServiceCallDescriptor(
                "Keystore: " + activationHttpConfiguration.getKeystoreFilename(),
                description);
        descriptors.add(descriptor);

        //--- Certificates
        final HttpConfiguration privateHttpConfiguration =
                HttpConfiguration.fromConfig(languageAwareConfig.getConfig("http.private"));
        String serverCertificates = privateHttpConfiguration.getServerCertificates();
        // A value without ";" becomes a one-element array; otherwise it is split, so "a.cer;b.cer"
        // yields two filenames. Each entry the loader returns becomes one row.
        String[] certificateFilenames = !serverCertificates.contains(";")
                ? new String[]{serverCertificates} : serverCertificates.split(";");
        final Map<String, Certificate> loadCertificates = tlsManager.loadCertificates(certificateFilenames);
        // Rows follow the map's iteration order, and each title is "Certificate: " followed by the
        // map key.
        for (final Map.Entry<String, Certificate> entry : loadCertificates.entrySet()) {
            String certDescription;
            final Certificate certificate = entry.getValue();
            if (certificate instanceof X509Certificate) {
                final X509Certificate x509Certificate = (X509Certificate) certificate;
                // Each field goes on its own line; trim only drops the trailing newline after the
                // signature algorithm.
                certDescription =
                        ("Version: " + x509Certificate.getVersion() + '\n' + "SerialNumber: " + x509Certificate
                                .getSerialNumber() + '\n' + "IssuerDN: " + x509Certificate.getIssuerDN() + '\n'
                                + "Start Date: " + x509Certificate.getNotBefore() + '\n' + "Final Date: " + x509Certificate
                                .getNotAfter() + '\n' + "SubjectDN: " + x509Certificate.getSubjectDN() + '\n'
                                + "Signature Algorithm: " + x509Certificate.getSigAlgName() + '\n').trim();
            } else {
                certDescription = certificate.toString();
            }
            final ServiceCallDescriptor certificateDescriptor =
                    new ServiceCallDescriptor("Certificate: " + entry.getKey(), certDescription);
            descriptors.add(certificateDescriptor);
        }

        //--- Server endpoints
        final ServerUrls serverUrls = new ServerUrls(languageAwareConfig);
        // getMethods returns public methods, including inherited ones, in no guaranteed order, so
        // the endpoint rows are not sorted.
        final Method[] methods = ServerUrls.class.getMethods();
        for (final Method method : methods) {
            final String name = method.getName();
            // A name must start with "get" and end with "Url"; "getUrl" itself also qualifies. The
            // method name is used unchanged as the row title.
            if (!name.startsWith("get") || !name.endsWith("Url")) {
                continue;
            }
            // Methods that take parameters are skipped because invoke is called here with no
            // arguments.
            if (method.getParameterTypes().length != 0) {
                continue;
            }
            String valueAsString = null;
            try {
                // String.valueOf turns a null return into the text "null", so "Failed" appears
                // only when the call throws.
                valueAsString = String.valueOf(method.invoke(serverUrls));
            } catch (final Exception e) {
                // the value stays null and is shown as failed
            }
            descriptors.add(new ServiceCallDescriptor(name, StringUtils.defaultString(valueAsString, "Failed")));
        }

        final ServiceCallAdapter serviceCallAdapter = new ServiceCallAdapter(this, descriptors);
        final LayoutInflater from = LayoutInflater.from(this);
        // The list is passed only for layout parameters and the view is not attached (false);
        // this.listView is assigned just below, so the parent passed here is whatever the field
        // held before.
        final View layout = from.inflate(LayoutIds.buttonFooter, this.listView, false);
        final Button environmentDeactivateButton = layout
                .findViewById(ViewIds.button);
        environmentDeactivateButton.setText(StringIds.deactivateEnvironment);
        environmentDeactivateButton
                .setOnClickListener(
                        new EnvironmentDeactivateClickListener(this));
        (this.listView = this.findViewById(ViewIds.list)).setAdapter(serviceCallAdapter);
        // The footer comes after all descriptor rows and scrolls with them.
        this.listView.addFooterView(layout);
        // The base setup runs last, after the list is filled.
        super.setupContent();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getHomeIconResource() {
        return DrawableIds.environmentDetailsIcon;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getLayoutResId() {
        return LayoutIds.listScreen;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getMenuId() {
        return MenuIds.environment;
    }
}
