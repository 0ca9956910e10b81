/*
 * Runs a fingerprint prompt in one of two stages and reports the outcome through a
 * FingerprintDialogListener. onCreate reads the stage from the arguments; onViewCreated sets the
 * stage's titles, binds the views and arms a 30-second timeout; onResume registers loginReceiver
 * for login-result broadcasts, builds a cipher and starts FingerprintManager.authenticate with a
 * fresh cancellation signal that onPause cancels. login, onSuccess and onTimeout redraw the same
 * status icon, text and shared tint. Once onTimeout sets cancelled, later resumes only redisplay
 * the timeout state.
 */
package com.albedor.android.mbanking.base.session.login.controller.fingerprint;

import app.common.FormatUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.albedor.android.girders.core.io.file.object.ObjectStorageException;
import com.albedor.android.mbanking.base.service.controller.CredentialStore;
import com.albedor.android.mbanking.base.session.login.controller.LoginManager;
import com.albedor.android.mbanking.base.session.login.model.ActivationData;

import base.BaseApplication;
import app.fingerprint.callbacks.FingerprintAuthCallback;
import app.fingerprint.callbacks.FingerprintLoginReceiver;
import app.fingerprint.callbacks.FingerprintUiUpdater;
import debug.DebugSettings;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.StringIds;
import resources.StyleIds;
import app.resources.ViewIds;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Dialog to log in or authenticate with the fingerprint.
 */
public class FingerprintDialog extends AppCompatDialogFragment {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Both handlers bind to the creating thread's looper; timeoutHandler holds the 30-second
     * timeout posted in onViewCreated and removed in onDestroyView.
     */
    public final Handler uiHandler = new Handler();
    public final Handler timeoutHandler = new Handler();
    /**
     * Set to true only by onTimeout within this class; once true, onResume skips the receiver and
     * scan set-up.
     */
    public boolean cancelled = false;


    public final FingerprintLoginReceiver loginReceiver = new FingerprintLoginReceiver(
            this);
    public final FingerprintUiUpdater fingerprintStarter = new FingerprintUiUpdater(
            this);
    /**
     * Kept as one Runnable so removeCallbacks gets the same reference that was posted; a new
     * this::onTimeout at each call would be a different object and remove nothing.
     */
    public final Runnable timeoutCallback = this::onTimeout;
    public final FingerprintAuthCallback authCallback = new FingerprintAuthCallback(this);

    /**
     * LOGIN builds a decrypt cipher on the path without the migration flag; AUTHENTICATE creates a
     * key in onViewCreated and builds an encrypt cipher.
     */
    public enum Stage {
        AUTHENTICATE,
        LOGIN
    }

    public Stage stage;
    public String title;
    public String subtitle;
    /**
     * Read for LOGIN only; it stays null if the session store read throws, and is formatted into
     * the subtitle as null.
     */
    public String contractNumber;


    public String contentToEncrypt;
    public String lockedFeature;
    public FingerprintDialogListener listener;
    public FingerprintManager fingerprintManager;
    public CredentialStore cryptoManager;
    /**
     * Created anew in each onResume before authenticate and cancelled then nulled in onPause and
     * onTimeout, since a cancelled signal cannot be reset.
     */
    public CancellationSignal cancellationSignal;


    public Button confirmButton;
    public TextView statusText;
    public ImageView statusIcon;
    /**
     * One drawable is the background of both statusIcon and progressBar, so each setTint recolors
     * the background behind both views.
     */
    public Drawable iconDrawable;
    public ProgressBar progressBar;

    /**
     * Sets cancelled even when not resumed, so a timeout while paused shows on the next onResume;
     * while resumed it stops the scan and shows the timeout state at once.
     */
    public final void onTimeout() {
        cancelled = true;

        if (isResumed()) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
                cancellationSignal = null;
            }

            uiHandler.removeCallbacks(timeoutCallback);

            statusText.setText(requireContext().getString(StringIds.fingerprintTimeout));
            statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), DrawableIds.fingerprintTimeoutIcon));
            iconDrawable.setTint(ContextCompat.getColor(requireContext(),
                    ColorRes.timeoutTint));

        }
    }

    /**
     * Falls back to login at once unless both username and password are non-empty, e.g. for a null
     * username. Otherwise it swaps the icon and button for the progress bar and looks up
     * activation data; any exception there counts as missing data, giving a short toast and the
     * fallback.
     */
    public final void login(String username, String password) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            statusIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);

            LoginManager loginManager = BaseApplication.getInstance().getLoginManager();


            ActivationData activationData;
            try {
                activationData = loginManager.getActivated(username, requireActivity());
            } catch (NoSuchAlgorithmException | ObjectStorageException | KeyStoreException | CertificateException |
                     IOException e) {
                int logLevel = DebugSettings.level;
                activationData = null;
            }

            if (activationData != null) {
                BaseApplication.getInstance().getLoginManager().login(activationData, username, password, requireActivity());
            } else {
                // got the case with missing activation data
                Toast.makeText(requireContext(), requireContext().getString(StringIds.activationDataMissing), Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onFallbackToLogin(this);
                }

            }
        } else {
            if (listener != null) {
                listener.onFallbackToLogin(this);
            }

        }

    }

    /**
     * Shows the success state, then dismisses before notifying; since dismiss calls onDismissed
     * first, a listener receives onDismissed followed by onSuccess.
     */
    public final void onSuccess() {
        statusIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        statusIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), DrawableIds.fingerprintSuccessIcon));
        iconDrawable.setTint(
                ContextCompat.getColor(requireContext(), ColorRes.successTint));
        statusText.setText(requireContext().getString(StringIds.fingerprintRecognized));
        dismiss();

        if (listener != null) {
            listener.onSuccess();
        }

    }

    /**
     * Informs the listener before the fragment itself is dismissed, so onDismissed runs while the
     * dialog is still attached.
     */
    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDismissed();
        }
        super.dismiss();
    }


    /**
     * Arguments must be set before creation because getArguments() is dereferenced directly, and
     * stage must be a serialized Stage or onResume fails on stage.name(). setCancelable(false)
     * stops back presses and outside taps from closing the dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cryptoManager = BaseApplication.getInstance().getFingerprintService();
        Bundle bundle = getArguments();
        contentToEncrypt = bundle.getString("contentToEncrypt");
        lockedFeature = bundle.getString("lockedFeature");
        Intent intentAfterLogin = bundle.getParcelable("intentAfterLogin");
        stage = (FingerprintDialog.Stage) bundle.getSerializable("stage");
        fingerprintManager = (FingerprintManager) requireActivity()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        setStyle(STYLE_NORMAL,
                StyleIds.fingerprintDialogStyle);
        setCancelable(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fingerprintDialog, container,
                false);
    }

    /**
     * Removes the pending timeout so onTimeout does not fire after this view is torn down.
     */
    @Override
    public void onDestroyView() {
        timeoutHandler.removeCallbacks(timeoutCallback);
        super.onDestroyView();
    }


    /**
     * Mirrors onResume: the scan started there is cancelled and loginReceiver unregistered, so a
     * paused dialog neither keeps the sensor listening nor receives login broadcasts.
     */
    @Override
    public void onPause() {

        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(loginReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {

        stage.name();
        int logLevel = DebugSettings.level;

        super.onResume();


        // A timeout that fired during the pause is shown here by repeating the display steps of
        // onTimeout.
        if (cancelled) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
                cancellationSignal = null;
            }

            uiHandler.removeCallbacks(timeoutCallback);

            statusText.setText(requireContext().getString(StringIds.fingerprintTimeout));
            statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), DrawableIds.fingerprintTimeoutIcon));
            iconDrawable.setTint(ContextCompat.getColor(requireContext(),
                    ColorRes.timeoutTint));

            return;
        }


        /* Login result broadcasts */
        final IntentFilter intentFilter = new IntentFilter("mbanking.loginSuccess");
        // loginReceiver listens for both the login success and failure actions until onPause
        // unregisters it.
        intentFilter.addAction("mbanking.loginFailure");
        LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(loginReceiver, intentFilter);

        /* Start processing fingerprint */
        uiHandler.removeCallbacks(fingerprintStarter);
        // A zero delay still runs fingerprintStarter on a later pass of the looper, after onResume
        // returns; the removeCallbacks just before keeps only one pending copy.
        uiHandler.postDelayed(fingerprintStarter, 0);
        cancellationSignal = new CancellationSignal();


        Cipher cipher = null;

        // Without the migration flag the cipher is built here from the legacy key
        if (!cryptoManager.preferences.getBoolean("migrate_3.4", false)) {
            int opMode;

            if (stage == Stage.LOGIN ){
                opMode = Cipher.DECRYPT_MODE;
            } else {
                opMode = Cipher.ENCRYPT_MODE;
            }

            try {
                // The key store is loaded with no parameter before the key under alias AIV_KEY is
                // read without a password.
                cryptoManager.keyStore.load(null);
                final SecretKey secretKey = (SecretKey) cryptoManager.keyStore.getKey("AIV_KEY", null);

                if (Cipher.ENCRYPT_MODE == opMode) {
                    // Initialised without parameters, so the GCM cipher generates its own IV; the
                    // cipher is also kept on cryptoManager.
                    cryptoManager.encryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
                    cryptoManager.encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
                    cipher = cryptoManager.encryptCipher;
                } else if (Cipher.DECRYPT_MODE == opMode) {
                    // Decryption needs the IV kept from an earlier encryption; with no IV the
                    // cipher stays null and the dialog falls back to login below.
                    final byte[] iv = cryptoManager.getIv();

                    if (iv != null) {
                        // 128 is the GCM authentication tag length in bits.
                        final GCMParameterSpec parameterSpec = new GCMParameterSpec(128, iv);
                        cryptoManager.decryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
                        cryptoManager.decryptCipher.init(Cipher.DECRYPT_MODE, secretKey,
                                parameterSpec);
                        cipher = cryptoManager.decryptCipher;
                    }
                } else {
                    throw new InvalidKeyException(
                            "Only supports MODE_ENCRYPT, and MODE_DECRYPT");
                }
            } catch (final KeyStoreException | CertificateException | UnrecoverableKeyException | IOException |
                           NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
                // Any of these failures leaves cipher null, which leads to the fallback below.
                Log.w("f", "Failed to get ciper.", e);
            }
        } else {
            // With the migration flag set, getEncryptCipher supplies the cipher for both stages.
            cipher = cryptoManager.getEncryptCipher();
        }

        // Scanning starts only with a cipher and USE_FINGERPRINT granted, and the null handler
        // delivers authCallback results on the main looper; otherwise a long toast is shown and
        // the listener falls back to login.
        if (cipher != null &&
                ContextCompat.checkSelfPermission(requireActivity(),
                        Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            fingerprintManager
                    .authenticate(new FingerprintManager.CryptoObject(cipher), cancellationSignal, 0,
                            authCallback, null);
        } else {
            Log.w("FingerprintDialog",
                    "Failed to start fingerprint scanner. Will fallback to login.");
            Toast.makeText(requireContext(), getString(StringIds.fingerprintUnavailable),
                    Toast.LENGTH_LONG)
                    .show();

            if (listener != null) {
                listener.onFallbackToLogin(this);
            }
        }
    }


    /**
     * Runs before onResume, so for AUTHENTICATE the key is created here before onResume loads it
     * into a cipher; a null stage leaves the title and subtitle null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (Stage.LOGIN == stage) {
            title = requireContext().getString(StringIds.fingerprintLoginTitle);
            try {
                contractNumber = (String) BaseApplication.getInstance().createSessionStore().get("contractNumber");
            } catch (ObjectStorageException e) {
                int logLevel = DebugSettings.level;
            }

            subtitle = FormatUtils.formatResource(requireContext(), StringIds.fingerprintLoginSubtitle, contractNumber);

        } else if (Stage.AUTHENTICATE == stage) {
            title = requireContext().getString(StringIds.fingerprintAuthenticateTitle);
            subtitle = requireContext().getString(StringIds.fingerprintAuthenticateSubtitle);
            cryptoManager.createKey();
        }

        getDialog().setTitle(title);


        confirmButton = view.findViewById(ViewIds.fingerprintButton);
        statusText = view.findViewById(ViewIds.fingerprintStatus);
        statusIcon = view.findViewById(ViewIds.fingerprintIcon);
        progressBar = view.findViewById(ViewIds.fingerprintProgress);

        iconDrawable = ContextCompat.getDrawable(requireContext(), DrawableIds.fingerprintIconBackground);

        statusIcon.setBackground(iconDrawable);
        progressBar.setBackground(iconDrawable);

        // A retry click hands the current stage and activity to the listener; without a listener
        // it does nothing.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry(this, stage, requireActivity());
            }
        });
        // 30000 ms, so the scan times out after 30 seconds unless onDestroyView removes the
        // callback first.
        timeoutHandler.postDelayed(timeoutCallback, 30000L);
    }

}
