package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.features.ActivationCounter;

import base.BaseApplication;
import app.base.PreferenceAccessor;

import app.attachment.AttachmentCleaner;

import cards2.CardRequestController;

import com.albedor.android.girders.core.encryption.EncryptionHelper;
import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.mbanking.base.service.controller.AbstractRequestService;
import com.albedor.android.mbanking.base.service.controller.ActivationController;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.HttpServiceBase;
import com.albedor.android.mbanking.base.service.controller.MockDataUtils;
import com.albedor.android.mbanking.base.service.controller.MockDefaultHttp;
import com.albedor.android.mbanking.base.service.controller.ServiceControllers;
import com.albedor.android.mbanking.base.service.controller.model.IBServices;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.PostRequestParams;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.base.session.login.model.ActivationData;
import com.albedor.android.mbanking.base.session.login.model.LoginLightResponse;
import com.albedor.android.mbanking.base.session.login.model.LoginResponse;
import com.albedor.android.mbanking.base.session.model.Session;

import app.crypto.KeyPairFactory;
import app.crypto.KeyStoreBuilder;

import debug.DebugSettings;

import filestore.FileStorage;

import concurrency.futures.CallbackDispatcher;

import services.ServiceClient;
import app.documents.download.DocumentsService;

import pinpoint.NotificationsApiClient;

import preferences.PreferenceStore;

import app.resources.StringIds;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.HashMap;

/**
 * Class responsible for handling the login process - both credentials-based and device-binding based.
 */
public abstract class LoginManager {

    /**
     * The state moves from LOGGED_OUT to LOGIN_IN_PROGRESS while a request is outstanding, and
     * then to LOGGED_IN. Any failure or logout sets it back to LOGGED_OUT.
     */
    public enum LoginState {
        LOGGED_IN, LOGGED_OUT, LOGIN_IN_PROGRESS;
    }

    /**
     * Preference key marking that an account has been activated on this device.
     */
    private static final String HAS_ACTIVATED_ACCOUNT = "hasActivatedAccount";

    private static final String LOG_TAG = LoginManager.class.getSimpleName();

    /**
     * Starts as LOGGED_OUT so the first activate or login call is accepted.
     */
    private LoginState state = LoginState.LOGGED_OUT;

    /**
     * Response object of the login service, kept for later use.
     */
    private LoginResponse loginResponse;

    /**
     * Session data to store in here all the data which should be associated with the active session.
     */
    private Session sessionData;

    /**
     * Contract number of the last logged in user.
     */
    private String lastLoggedInContractNumber;

    /**
     * Activate the M-Banking using the credentials and service factors provided by the user.
     *
     * @param contractNumber  the contract number
     * @param serviceFactorIn the input service factor
     * @param serviceFactorTN the validating service factor
     * @param context         the UI context
     */
    public void activate(String contractNumber, String serviceFactorIn, String serviceFactorTN, final Activity context) {
        int debugLevel = DebugSettings.level;
        // Only one activation or login may run at a time. A call made in any other state is
        // dropped silently, with no callback and no broadcast.
        if (state != LoginState.LOGGED_OUT) {
            return;
        }

        // Set before the key pair is generated, so a second call arriving meanwhile is rejected by
        // the check above.
        state = LoginState.LOGIN_IN_PROGRESS;

        KeyPair keyPair = null;
        try {
            // Each activation makes a new key pair. Only the public half goes into the request;
            // the private half goes to the callback, to be stored together with the returned
            // certificate.
            keyPair = new KeyPairFactory(new RsaKeyPairGenerator()).generateKeyPair();
        } catch (KeyException e) {
            int failureDebugLevel = DebugSettings.level;
            // Puts the state back to LOGGED_OUT and broadcasts the failure, so the manager does
            // not stay in LOGIN_IN_PROGRESS.
            onLoginFailure();
            return;
        }
        final PublicKey publicKey = keyPair.getPublic();
        final PrivateKey privateKey = keyPair.getPrivate();

        final ServiceControllers services = BaseApplication.getInstance().getServiceConfig();
        // the activation service is created on first use
        if (services.activationController == null) {
            services.activationController = new ActivationController();
        }
        // This method returns before the outcome is known. ActivationCallback receives the result,
        // and the activity is passed to it twice.
        services.activationController.activate(contractNumber, serviceFactorIn, serviceFactorTN, publicKey, context).completeOrAttach(new ActivationCallback(this, context, contractNumber, privateKey, context, serviceFactorIn));
    }

    public void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback means nothing is notified when the removal finishes.
        cookieManager.removeAllCookies(null);
    }

    /**
     * By default only the light login follows; subclasses may chain further calls here.
     */
    public void continueWithAdditionalLoginCalls(ServiceControllers services, Activity context) {
        continueWithLoginLight(services, context);
    }

    /**
     * Uses the http client of the controller created by login, so it must run after login.
     * Exception elements are handled, and deactivation exceptions are ignored for this request.
     */
    public void continueWithLoginLight(ServiceControllers services, Activity context){
        AuthenticatedController controller = services.authenticatedController;
        final String url = BaseApplication.getInstance().getResourceProvider().getLoginLightUrl();
        final PostRequestParams params = new PostRequestParams();
        params.setUrl(url);
        params.setRequestTemplate("login_light_request.mustache");
        params.setReplacementMap(null);
        params.setHeaderMap(null);
        params.setHttp(controller.httpClient);
        params.setContext(context);
        params.setModelClass(LoginLightResponse.class);
        params.setHandleExceptionElement(true);
        params.setLogoutRequest(false);
        params.setRequestMethod("POST");
        params.setIgnoreDeactivationException(true);

        final CallbackDispatcher loginLightResponse = controller.executePost(params);
        loginLightResponse.completeOrAttach(new LoginLightCallback(context, this));
    }

    /**
     * Function to create an alias which will be used to store the keystore file related to that particular contractNumber. This could be
     * a function of the contractNumber.
     *
     * @param contractNumber - the contract number
     * @return the filename for the keystore
     */
    public String generateKeystoreFilename(String contractNumber) {
        // The keystore is stored under the plain contract number. This same alias is used by the
        // store write, the read in getActivated and the delete in deactivateLocally.
        return contractNumber;
    }

    /**
     * Function to create the password for a particular contractNumber keystore. Generates a password which will be used to store the
     * keystore file for that particular contractNumber code
     *
     * @param contractNumber - the contract number
     * @param context        - the UI context
     * @return the generated password for the keystore
     */
    public String generateKeystorePassword(String contractNumber, Activity context) {
        // The password depends on both the contract number and this device's ANDROID_ID. If either
        // differs from activation time, the stored keystore cannot be opened.
        String keystoreSeed = contractNumber + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Must give the same string at store time and at load time. Any change here makes
        // keystores saved earlier unreadable.
        return Base64.encodeToString(EncryptionHelper.encrypt(keystoreSeed.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
    }

    /**
     * Returns the activation data to authenticate with.
     *
     * @param contractNumber - the contract number
     * @param context        - the UI context
     * @return the activation data, or null if the contract has not been activated on this device
     */
    public ActivationData getActivated(String contractNumber, Activity context)
            throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {

        int debugLevel = DebugSettings.level;
        // With mock data enabled, contract "12345" is treated as demo and needs no activation.
        final boolean phoneInDemoMode = "12345".equals(contractNumber);
        final BaseApplication application = BaseApplication.getInstance();

        if (MockDataUtils.shouldEnableMockData() && phoneInDemoMode) {
            // the demo contract needs no keystore
            return new ActivationData(null, null);
        }

        // do we have a keystore for this account?
        if (!new PreferenceStore().getBoolean(HAS_ACTIVATED_ACCOUNT, false)) {
            return null;
        }

        // let's try and get it
        final String keystoreAlias = generateKeystoreFilename(contractNumber);
        // A null result means nothing is stored under this alias, and the method returns null
        // below.
        final FileStorage keystoreFiles = application.createSessionStore().storage;
        byte[] keyStoreBytes = keystoreFiles.exists(keystoreAlias) ? keystoreFiles.read(keystoreAlias) : null;

        if (keyStoreBytes != null) {
            // we have a key store for this contract number
            final String password = generateKeystorePassword(contractNumber, context);
            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // If the password does not match, for example because ANDROID_ID changed, load throws
            // IOException to the caller instead of returning null.
            keyStore.load(new ByteArrayInputStream(keyStoreBytes), password.toCharArray());
            return new ActivationData(keyStore, password);
        }

        // no keystore stored for this contract number
        return null;
    }

    /**
     * Deactivate method
     *
     * @param contractNumber the contract number
     * @param context        the current context
     */
    private void deactivate(String contractNumber, final Activity context) {
        // Local session state is cleared and the server logout started first. The keystore is
        // removed regardless of how the logout ends.
        logout(context);
        deactivateLocally(contractNumber, context);
    }

    /**
     * Deactivate method
     *
     * @param context        the current context
     */
    public void deactivate(final Activity context) {
        // Uses the contract of the last login. If there was none in this process, the contract is
        // null, so only the logout runs.
        deactivate(this.lastLoggedInContractNumber, context);
    }

    /**
     * Deactivate locally
     *
     * @param contractNumber the contract number
     * @param context        the current context
     */
    private void deactivateLocally(String contractNumber, final Activity context) {
        // For a null or empty contract number nothing is deleted and the counter is unchanged. The
        // HAS_ACTIVATED_ACCOUNT flag stays set either way.
        if (!TextUtils.isEmpty(contractNumber)) {
            int debugLevel = DebugSettings.level;

            final String keystoreAlias = generateKeystoreFilename(contractNumber);
            BaseApplication.getInstance().createSessionStore().storage.delete(keystoreAlias);

            ActivationCounter.decrementActivatedContracts(context);
        }
    }

    /**
     * Deactivate the last logged in contract locally, without a server side logout.
     *
     * @param context        the current context
     */
    public void deactivateLocally(final Activity context) {
        deactivateLocally(this.lastLoggedInContractNumber, context);
    }

    public Session getSessionData() {
        return sessionData;
    }

    /**
     * Determine if the user is currently logged in as demo user.
     *
     * @return true/false
     */
    public boolean isDemoUser() {
        // Counts only while logged in. isLoginInWithDemoAccount checks the contract number alone.
        return isLoggedIn() && "12345".equals(lastLoggedInContractNumber);
    }

    /**
     * @return true if the user is already logged in
     */
    public boolean isLoggedIn() {
        return LoginState.LOGGED_IN.equals(state);
    }

    /**
     * @return true if a login process is on-going
     */
    public boolean isLoginInProgress() {
        return state == LoginState.LOGIN_IN_PROGRESS;
    }

    /**
     * Login the account using contract number / user id and password.
     *
     * @param activationData the activation data
     * @param contractNumber the contract number
     * @param loginPassword  the login password
     * @param activity       the current context
     */
    public void login(ActivationData activationData, String contractNumber, String loginPassword, final Activity activity) {
        // Same single-login guard as activate; a rejected call gets no callback.
        if (state != LoginState.LOGGED_OUT) {
            int debugLevel = DebugSettings.level;
            return;
        }

        state = LoginState.LOGIN_IN_PROGRESS;

        final ServiceControllers services = BaseApplication.getInstance().getServiceConfig();

        // activationData must be non-null, and getActivated returns null for contracts not
        // activated on this device. Every client below is rebuilt with the same keystore and
        // password.
        services.authenticatedController = new AuthenticatedController(activationData.getKeystore(), activationData.getKeystorePassword());

        services.ibServices = new IBServices(activationData.getKeystore(), activationData.getKeystorePassword());

        // Optional clients are created only when their feature preference is on. Otherwise the
        // field keeps whatever value it already had.
        if (PreferenceAccessor.getPreferenceBoolean("notifications.enabled")) {
            services.notificationsApiClient = new NotificationsApiClient(activationData.getKeystore(), activationData.getKeystorePassword());
        }
        services.serviceClient = new ServiceClient(activationData.getKeystore(), activationData.getKeystorePassword());
        services.counterService = new DocumentsService(activationData.getKeystore(), activationData.getKeystorePassword());
        if (PreferenceAccessor.getPreferenceBoolean("cards.enabled")) {
            services.ibKeyService = new CardRequestController(activationData.getKeystore(), activationData.getKeystorePassword());
        }

        boolean isDemoUser = false;
        if (MockDataUtils.shouldEnableMockData()) {
            // in demo mode check if user has logged in with demo credentials
            isDemoUser = "12345".equals(contractNumber) && "12345".equals(loginPassword);
            // remember the contract number in the login manager
            this.lastLoggedInContractNumber = contractNumber;
            showDemoModeToast(isDemoUser, activity);
            AuthenticatedController controller = services.authenticatedController;
            if (MockDataUtils.shouldEnableMockData() && isDemoUser) {
                HttpConfiguration configuration = HttpConfiguration.fromConfig(BaseApplication.getInstance().getConfig().getConfig("http.private"));
                // Replaces the controller's http, which the login request below is built with.
                controller.httpClient = AbstractRequestService.decorateHttpClient(new MockDefaultHttp(true, false), configuration);
            }
            services.ibServices.enableMockData(isDemoUser, false);
            HttpServiceBase notificationsService = services.notificationsApiClient;
            // Optional clients may be null when their feature is off.
            if (notificationsService != null) {
                notificationsService.enableMockData(isDemoUser, false);
            }
            services.counterService.enableMockData(isDemoUser, false);
            HttpServiceBase keystoreService = services.serviceClient;
            if (keystoreService != null) {
                keystoreService.enableMockData(isDemoUser, false);
            }
            HttpServiceBase cardsService = services.ibKeyService;
            if (cardsService != null) {
                cardsService.enableMockData(isDemoUser, false);
            }
        }
        // Stored before the request completes, so deactivate and isDemoUser refer to this contract
        // even if the login then fails.
        this.lastLoggedInContractNumber = contractNumber;
        AuthenticatedController authenticatedController = services.authenticatedController;

        // The contract number and password are put after the device replacements, so they override
        // any entries with the same keys.
        HashMap replacementMap = AbstractRequestService.createDeviceReplacements(activity);
        // add contract number and password
        replacementMap.put("contractNumber", new MustacheReplacementStringValue(contractNumber));
        replacementMap.put("password", new MustacheReplacementStringValue(loginPassword));

        final String url = BaseApplication.getInstance().getResourceProvider().getLoginUrl();
        final PostRequestParams params = new PostRequestParams();
        params.setUrl(url);
        params.setRequestTemplate("login_request.mustache");
        params.setReplacementMap(replacementMap);
        params.setHeaderMap(null);
        params.setHttp(authenticatedController.httpClient);
        params.setContext(activity);
        params.setModelClass(LoginResponse.class);
        // Unlike the light login, exception elements are not handled generically here; they reach
        // LoginCallback.
        params.setHandleExceptionElement(false);
        params.setLogoutRequest(false);
        params.setRequestMethod("POST");

        final CallbackDispatcher loginResponse = authenticatedController.executePost(params);
        // The state stays LOGIN_IN_PROGRESS until success or failure is reported back.
        loginResponse.completeOrAttach(new LoginCallback(this, activity, contractNumber, activity, services));
    }

    /**
     * Logout method.
     *
     * @param context the current context
     */
    public CallbackDispatcher logout(final Activity context) {
        // Local state is reset before the server call, so listeners see a logout even if the
        // server logout fails or is never started.
        performLocalLogout();

        // Null if no login has created a controller. In that case only the local logout runs and
        // null is returned.
        final AuthenticatedController authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController;

        if(authenticatedController != null){
            try{
                final CallbackDispatcher logoutResponse = authenticatedController.logout(context);
                logoutResponse.completeOrAttach(new LogoutCallback(context, this));
                return logoutResponse;

            }catch (Exception e){
                // If starting the logout throws, cookies are cleared and null is returned, so
                // callers must handle a null dispatcher.
                clearCookies();
                int debugLevel = DebugSettings.level;
                return null;
            }
        }

        return null;
    }

    /**
     * Locally reset all the states and corresponding data.
     */
    public void performLocalLogout() {
        // clean up unprocessed document
        AttachmentCleaner.deleteUnprocessedDocument();

        // dismiss the session data (if any)
        if (sessionData != null) {
            // Clears the counters on the object itself, so any other holder of this Session sees
            // them cleared too.
            sessionData.clearCounters();
            sessionData = null;
        }

        state = LoginState.LOGGED_OUT;

        // Sent on every local logout, including a login failure. There it arrives before the
        // loginFailure broadcast.
        sendBroadcast(new Intent("mbanking.logout"));
    }

    /**
     * Handle a login failure with the given exceptionElement (if any)
     *
     * @param exceptionElement the exception element, may be null
     */
    private void onLoginFailure(ExceptionElement exceptionElement) {
        performLocalLogout();

        Intent failureIntent = new Intent("mbanking.loginFailure");
        failureIntent.putExtra("loginFailException", exceptionElement);
        // Whatever was last set through setLoginResponse. It may be null or left over from an
        // earlier attempt.
        failureIntent.putExtra("loginError", loginResponse);
        sendBroadcast(failureIntent);
    }

    /**
     * Handle a generic login failure.
     */
    private void onLoginFailure() {
        onLoginFailure(null);
    }

    /**
     * Handle a {@code login successfully} event.
     */
    private void onLoginSuccess() {
        // Only the state and the broadcast change here; the session data and login response are
        // set elsewhere.
        state = LoginState.LOGGED_IN;

        sendBroadcast(new Intent("mbanking.loginSuccess"));
    }

    /**
     * Set the given session data.
     *
     * @param sessionData the session data to set
     */
    public void setSessionData(Session sessionData) {
        this.sessionData = sessionData;
    }

    private void sendBroadcast(Intent intent) {
        final BaseApplication application = BaseApplication.getInstance();
        // When no application instance exists, the broadcast is dropped.
        if (application != null) {
            LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
        }
    }

    private ActivationData activateLocally(String contractNumber, String certificateFile, PrivateKey privateKey, Activity context)
            throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {

        int debugLevel = DebugSettings.level;
        // Create a password for our keyStore
        String keyStorePassword = generateKeystorePassword(contractNumber, context);

        // certificateFile is Base64 text without line breaks. It holds the single certificate that
        // makes up the whole chain.
        byte[] certBytes = Base64.decode(certificateFile, Base64.NO_WRAP);

        Certificate[] chain = new Certificate[1];
        chain[0] = KeyStoreBuilder.parseCertificate(new ByteArrayInputStream(certBytes));

        // The private key is stored under the contract number as alias, protected by the same
        // password as the store.
        KeyStore keyStore = new KeyStoreBuilder(KeyStore.getDefaultType()).createKeyStore(keyStorePassword, contractNumber, privateKey, chain);

        ByteArrayOutputStream storeBaOutStream = new ByteArrayOutputStream();
        keyStore.store(storeBaOutStream, keyStorePassword.toCharArray());

        byte[] keystoreBytes = storeBaOutStream.toByteArray();

        final String keystoreAlias = generateKeystoreFilename(contractNumber);
        BaseApplication.getInstance().createSessionStore().storage.write(keystoreAlias, keystoreBytes);

        // the activation was successful
        final PreferenceStore preferences = new PreferenceStore();
        // Set only after the keystore has been written, so an exception above leaves the flag
        // unchanged.
        preferences.putBoolean(HAS_ACTIVATED_ACCOUNT, true);

        // Paired with the decrement in deactivateLocally.
        ActivationCounter.incrementActivatedContracts(context);

        return new ActivationData(keyStore, keyStorePassword);
    }

    public boolean isLoginInWithDemoAccount() {
        return "12345".equals(lastLoggedInContractNumber);
    }

    private void showDemoModeToast(boolean isDemoUser, Context context) {
        if (isDemoUser) {
            Toast.makeText(context, StringIds.demo_mode_active, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These static methods give code holding a LoginManager reference access to private members.
     */
    public static void handleLoginFailure(LoginManager loginManager){
        loginManager.onLoginFailure();
    }

    public static void handleLoginFailureWithElement(LoginManager loginManager, ExceptionElement element){
        loginManager.onLoginFailure(element);
    }

    public static void handleLoginSuccess(LoginManager loginManager){
        loginManager.onLoginSuccess();
    }

    /**
     * Only ids 201 and 203 count. A null element, a null id or a non-numeric id returns false.
     */
    public static boolean isDeactivationException(ExceptionElement exception){
        if (exception != null) {
            String id = exception.getId();
            if (id != null) {
                try {
                    int idCode = Integer.parseInt(id);
                    if (idCode == 201 || idCode == 203) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    int debugLevel = DebugSettings.level;
                }
            }
        }

        return false;
    }

    public static ActivationData activateLocallyFor(LoginManager manager, String contractNumber, String certificateFile, PrivateKey privateKey, Activity context)
            throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException{
        return manager.activateLocally(contractNumber, certificateFile, privateKey, context);
    }

    public static LoginState getState(LoginManager loginManager){
        return loginManager.state;
    }

    /**
     * Bypasses the guards and sends no broadcast; setting LOGGED_IN here skips onLoginSuccess.
     */
    public static void setState(LoginManager loginManager, LoginState state){
        loginManager.state = state;
    }

    public static void deactivateFor(LoginManager loginManager, String contractNumber, final Activity context){
        loginManager.deactivate(contractNumber, context);
    }

    public static void setLoginResponse(LoginManager loginManager, LoginResponse loginResponse){
        loginManager.loginResponse = loginResponse;
    }
}
