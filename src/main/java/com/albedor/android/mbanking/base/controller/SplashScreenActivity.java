/*
 * Splash screen that decides where the app goes at start. setUpViews loads the splash image,
 * registers a layout listener to scale it, records an app-shortcut launch, and either shows a root
 * warning or schedules the splash delay. After the delay has elapsed and the activity is resumed,
 * handleIncomingIntent stores a shared image or PDF as a pending document. It then runs the demo
 * login or proceedAfterSplash, which migrates stored entries and routes to the logged-in flow, a
 * fingerprint dialog, the terms of use or the activation welcome. isResumed and splashDelayElapsed
 * are the shared state that lets either onSplashDelayElapsed or onResumeActivity perform that
 * handover, whichever happens last.
 */
package com.albedor.android.mbanking.base.controller;

import io.StreamUtils;

import app.common.BitmapScaler;
import app.common.ImageStorage;
import app.common.PermissionUtils;
import app.common.RootPrefs;

import app.attachment.AttachmentCleaner;
import attachment.AttachmentIntents;

import app.prefs.AppPrefs;

import base.BaseApplication;
import app.base.PreferenceAccessor;
import app.base.SplashImageLoader;
import app.secure.AltKeyedSecureStorage;

import app.ui.host.ConfigViewUtils;

import app.common2.AlertDialogs;

import app.resources.ActivityLayoutIds;
import app.resources.StringIds;
import resources.TextIds;
import app.resources.ViewIds;

import shortcuts.ShortcutPublisher;

import evlenex.ObjectStorage;

import rootcheck.RootDetector;

import preferences.PreferenceStore;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.albedor.android.girders.core.io.file.object.ObjectStorageException;
import com.albedor.android.mbanking.base.service.controller.MockDataUtils;
import com.albedor.android.mbanking.base.toolbar.TopSectionView;
import com.albedor.android.mbanking.base.views.progress.ProgressWithMessageView;
import com.albedor.android.mbanking.feature.activation.FingerprintActivationCallback;
import com.albedor.android.mbanking.feature.activation.AuthenticationFlowCoordinator;
import com.albedor.android.mbanking.feature.activation.ActivationNavigator;
import com.albedor.android.mbanking.feature.unprocessed_document.model.UnprocessedDocumentType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SplashScreenActivity extends SplashImageLoader {
    public static final int zeroValue = 0;
    /**
     * Bound to the main looper, so the delayed callback from scheduleNavigation runs on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts true. onPauseActivity clears it, and while it is false an elapsed delay only sets
     * splashDelayElapsed, leaving onResumeActivity to continue.
     */
    public boolean isResumed = true;
    public boolean splashDelayElapsed = false;
    /**
     * Set when the launch intent carries a non-empty shortcut feature key. It cuts the splash
     * delay to 0.
     */
    public boolean launchedFromShortcut = false;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Guards adding and removing the global layout listener between setupViews and the listener
     * itself.
     */
    public final Object layoutLock = new Object();
    public View progressView;
    /**
     * Set by any result for request code 142, whatever its result code. The next resume then opens
     * the activation welcome instead of handling the intent.
     */
    public boolean returnedWithResult = false;
    /**
     * Taken from the image view after loadSplashImage. The layout listener scales it once the view
     * has a height.
     */
    public Bitmap splashBitmap;
    public ImageView splashImageView;

    /**
     * Stores a shared image or PDF as a pending document, then continues with demo login or normal start.
     */
    public final void handleIncomingIntent() {
        Intent intent = getIntent();
        ContentResolver contentResolver = getContentResolver();
        // Only attachment intents can produce a pending document. Any other launch goes straight
        // to hiding the progress and continuing.
        if (AttachmentIntents.isAttachmentIntent(intent)) {
            // 0 = image, 1 = PDF, -1 = other
            int documentType;
            if (intent != null) {
                String type = intent.getType();
                // Any image/ subtype counts as an image. A null type, or another MIME type such as
                // text/plain, gives -1: no file is written and the raw stream URI is stored as it
                // is.
                if (type != null && type.startsWith("image/")) {
                    documentType = UnprocessedDocumentType.UNPROCESSED_DOCUMENT_TYPE_IMAGE;
                } else if ("application/pdf".equals(type)) {
                    documentType = UnprocessedDocumentType.UNPROCESSED_DOCUMENT_TYPE_PDF;
                } else {
                    documentType = -1;
                }
            } else {
                documentType = -1;
            }
            Uri streamUri = null;
            if (intent != null) {
                // The stream extra is parsed from its string form. A missing extra throws inside
                // the try and leaves streamUri null.
                Parcelable streamExtra = intent.getParcelableExtra("android.intent.extra.STREAM");
                try {
                    streamUri = Uri.parse(streamExtra.toString());
                } catch (Exception ignored) {
                }
            }
            // documentUri starts as the stream URI, which is what gets stored for other types. The
            // image and PDF branches reset it and set it only after their local copy succeeds.
            Uri documentUri = streamUri;
            if (documentType == UnprocessedDocumentType.UNPROCESSED_DOCUMENT_TYPE_IMAGE) {
                documentUri = null;
                String imageDir = ImageStorage.filesDirPath;
                if (streamUri != null) {
                    // try-with-resources closes the image stream. The decoded bitmap is saved as a
                    // PNG named by a 14-digit yyyyMMddHHmmss timestamp, and any failure leaves
                    // documentUri null.
                    try (InputStream imageStream = contentResolver.openInputStream(streamUri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
                        documentUri = ImageStorage.saveBitmapAsPng(bitmap, fileName);
                    } catch (Exception ignored) {
                    }
                }
            } else if (documentType == UnprocessedDocumentType.UNPROCESSED_DOCUMENT_TYPE_PDF) {
                documentUri = null;
                String documentDir = ImageStorage.filesDirPath;
                if (streamUri != null) {
                    try {
                        // The PDF is copied in 4096-byte chunks to the file from getOutputFile.
                        // Only a completed copy sets documentUri to that file's URI, while a copy
                        // failure prints the stack trace and leaves it null.
                        InputStream inputStream = contentResolver.openInputStream(streamUri);
                        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
                        File file = ImageStorage.getOutputFile(ImageStorage.filesDirPath, 1, fileName);
                        try {
                            StreamUtils.copy(inputStream, new FileOutputStream(file), 4096);
                            file.getAbsolutePath();
                            documentUri = Uri.fromFile(file);
                        } catch (Exception e3) {
                            file.getAbsolutePath();
                            e3.printStackTrace();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            UnprocessedDocumentType.getDescriptive(documentType);
            // Nothing is recorded when no local or stream URI was obtained.
            if (documentUri != null) {
                AppPrefs.setUnprocessedDocument(documentType, documentUri.toString());
            }
        }
        // Hides the progress shown for attachment intents in setUpViews.
        this.progressView.setVisibility(View.GONE);
        BaseApplication.getInstance().getConfig();
        // Demo mode bypasses proceedAfterSplash, so the migration runs here before MockDataUtils
        // logs in.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("DEMO_MODE_ENABLED", false)) {
            migratePreferences();
            MockDataUtils.performDemoLogin(this, BaseApplication.getInstance().getLoginManager());
        } else {
            proceedAfterSplash();
        }
    }

    /**
     * Called from the delayed handler post. If the activity is paused, only the flag is set and
     * onResumeActivity calls handleIncomingIntent later.
     */
    private void onSplashDelayElapsed() {
        this.splashDelayElapsed = true;
        if (this.isResumed) {
            handleIncomingIntent();
        }
    }

    /**
     * Copies the entries of the user store into the session store if the session store is empty,
     * then clears the user store.
     */
    public static void migratePreferences() {
        // Runs only when the needsMigration preference is set. A non-empty session store wins, and
        // a non-empty user store is then cleared without copying. For example, an empty session
        // store and a user store of {a=1} puts a=1 into the session store and then clears the user
        // store.
        if (PreferenceAccessor.getPreferenceBoolean("needsMigration")) {
            AltKeyedSecureStorage userStore = BaseApplication.getInstance().getUserStore();
            ObjectStorage objectStorage = BaseApplication.getInstance().createSessionStore();
            try {
                Map sessionEntries = objectStorage.loadStorage();
                Map userEntries = userStore.loadStorage();
                if (sessionEntries != null && !sessionEntries.isEmpty()) {
                    if (userEntries != null && !userEntries.isEmpty()) {
                        userStore.clearAll();
                        return;
                    }
                    return;
                }
                if (userEntries != null && !userEntries.isEmpty()) {
                    if (!userEntries.isEmpty()) {
                        for (Map.Entry entry : (Set<Map.Entry>) userEntries.entrySet()) {
                            objectStorage.put((String) entry.getKey(), entry.getValue());
                        }
                    }
                    userStore.clearAll();
                }
            } catch (ObjectStorageException unused) {
            }
        }
    }

    public final void proceedAfterSplash() {
        Bundle bundle;
        // Shared-element transition options are built only when no pending document is recorded.
        // With one, the next screen gets null options.
        if (!AppPrefs.hasUnprocessedDocument()) {
            ArrayList arrayList = new ArrayList();
            // The system bar backgrounds join the transition only when the window has them. The
            // five app views are added unconditionally.
            View statusBarBackground = findViewById(android.R.id.statusBarBackground);
            if (statusBarBackground != null) {
                arrayList.add(Pair.create(statusBarBackground, "android:status:background"));
            }
            View navigationBarBackground = findViewById(android.R.id.navigationBarBackground);
            if (navigationBarBackground != null) {
                arrayList.add(Pair.create(navigationBarBackground, "android:navigation:background"));
            }
            arrayList.add(Pair.create(findViewById(ViewIds.topSection), "toolbarTransition"));
            arrayList.add(Pair.create(findViewById(ViewIds.notification), "notificationTransition"));
            arrayList.add(Pair.create(findViewById(ViewIds.splashImage), "splashImageTransition"));
            arrayList.add(Pair.create(findViewById(ViewIds.recycler), "recyclerTransition"));
            arrayList.add(Pair.create(findViewById(ViewIds.actionButton), "buttonTransition"));
            bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this, (Pair[]) arrayList.toArray(new Pair[arrayList.size()])).toBundle();
        } else {
            bundle = null;
        }
        migratePreferences();
        // The activation service is cast to AuthenticationFlowCoordinator. Its fingerprintDone
        // flag decides whether the fingerprint step is still due.
        AuthenticationFlowCoordinator coordinator = (AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService();
        boolean loggedIn = false;
        // A failing login check counts as logged out.
        try {
            loggedIn = BaseApplication.getInstance().getLoginManager().isLoggedIn();
        } catch (Exception ignored) {
        }
        if (loggedIn) {
            coordinator.routeFromSplash(this, true);
        } else if (app.common.AlertDialogs.isTouchIdEnabled() && !coordinator.fingerprintDone) {
            FingerprintActivationCallback callback = new FingerprintActivationCallback(coordinator, this);
            BaseApplication.getInstance().createAccountService().showFingerprintDialog(this, null, null, callback);
        } else {
            // No stored terms version means a first start, which always opens the terms. Otherwise
            // the terms open only when showTermsOfUseOnUpdate is set and getVersionName differs
            // from the stored value.
            String termsVersion = new PreferenceStore().getString("PREF_SHOW_TERMS_APP_VERSION", null);
            String appVersion = BaseApplication.getInstance().getVersionName();
            boolean firstStart = termsVersion == null;
            boolean showTermsOnUpdate = PreferenceAccessor.getPreferenceBoolean("showTermsOfUseOnUpdate");
            boolean sameVersion = appVersion.equals(termsVersion);
            if (firstStart || showTermsOnUpdate && !sameVersion) {
                ActivationNavigator.openTermsOfUse(this);
            } else {
                // Only the welcome screen receives the transition bundle; the terms of use open
                // without it.
                ActivationNavigator.openActivationWelcome(this, bundle);
            }
        }
    }

    /**
     * Finds the progress and splash views, applies the welcomeScreen logo settings, and registers
     * a listener that scales splashBitmap into the image view on the first layout pass where the
     * view has a height, then removes itself.
     */
    public final void setupViews() {
        this.progressView = findViewById(ViewIds.progressContainer);
        ((ProgressWithMessageView) findViewById(ViewIds.progressMessageView)).setProgressMessage(TextIds.splashProgressMessage);
        TopSectionView topSectionView = findViewById(ViewIds.topSection);
        topSectionView.setLogoVisibility(ConfigViewUtils.getVisibility("welcomeScreen.logoVisibility"));
        topSectionView.setLogoAlignment(ConfigViewUtils.getGravity("welcomeScreen.alignLogo"));
        this.splashImageView = findViewById(ViewIds.splashImage);
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                synchronized (SplashScreenActivity.this.layoutLock) {
                    // A height of 0 means the view has not been laid out yet, so the listener
                    // stays registered for a later pass.
                    if (SplashScreenActivity.this.splashImageView.getHeight() > 0) {
                        SplashScreenActivity.this.splashImageView.getViewTreeObserver().removeOnGlobalLayoutListener(SplashScreenActivity.this.layoutListener);
                        SplashScreenActivity splashScreenActivity = SplashScreenActivity.this;
                        BitmapScaler.scaleToView(splashScreenActivity.splashBitmap, splashScreenActivity.splashImageView);
                    }
                }
            }
        };
        synchronized (this.layoutLock) {
            this.splashImageView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    public final void showRootWarning() {
        // Proceed calls RootPrefs.markRootConfirmed and then scheduleNavigation. Cancel finishes
        // the activity.
        AlertDialogs.showConfirmDialog(this, getString(TextIds.rootWarningTitle), getString(TextIds.rootWarningMessage), getString(TextIds.proceed), getString(TextIds.cancel), () -> {
            RootPrefs.markRootConfirmed(this);
            scheduleNavigation();
        }, this::finish);
    }

    public final void scheduleNavigation() {
        // The delay comes from the splashScreenDurationInMs config. A shortcut launch uses 0,
        // which still posts through the handler, so the callback runs after the current message.
        int delay = BaseApplication.getInstance().getConfig().getInt("splashScreenDurationInMs");
        if (this.launchedFromShortcut) {
            delay = 0;
        }
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                SplashScreenActivity.this.onSplashDelayElapsed();
            }
        }, delay);
    }

    @Override
    public final void onContentReady() {
        // Attaches this activity to the authentication coordinator after the base content setup.
        super.onContentReady();
        ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService()).attachActivity(this);
    }

    @Override
    public final int getTitleResId() {
        return StringIds.splashScreen;
    }

    @Override
    public final synchronized void setUpViews(Bundle bundle) {
        ShortcutPublisher shortcutPublisher;
        super.setUpViews(bundle);
        setupViews();
        SplashImageLoader.loadSplashImage(this.splashImageView);
        this.splashBitmap = ((BitmapDrawable) this.splashImageView.getDrawable()).getBitmap();
        // Runs before any new attachment intent is handled in handleIncomingIntent.
        AttachmentCleaner.deleteUnprocessedDocument();
        if (AttachmentIntents.isAttachmentIntent(getIntent())) {
            // The progress stays shown until handleIncomingIntent hides it.
            this.progressView.setVisibility(View.VISIBLE);
        }
        shortcutPublisher = BaseApplication.getInstance().getAppShortcuts();
        // A non-empty feature key extra marks a shortcut launch. The key is kept as
        // lastShortcutKey, reported to ShortcutManager as used, and removes the splash delay.
        if (shortcutPublisher.features.isAppShortcutsEnabled()) {
            String stringExtra = getIntent().getStringExtra("com.albedor.android.mbanking.base.navigation.controller.AppShortcutService.EXTRA_FEATURE_KEY");
            if (!TextUtils.isEmpty(stringExtra)) {
                shortcutPublisher.lastShortcutKey = stringExtra;
                shortcutPublisher.context.getSystemService(ShortcutManager.class).reportShortcutUsed(stringExtra);
                this.launchedFromShortcut = true;
            }
        }
        // The root warning shows only when the rootWarning preference is on, root_confirmed is
        // false in root_preferences, and RootDetector reports root. Otherwise the delay is
        // scheduled right away.
        if (PreferenceAccessor.getPreferenceBoolean("rootWarning") && !getSharedPreferences("root_preferences", MODE_PRIVATE).getBoolean("root_confirmed", false) && new RootDetector(this).isDeviceRooted()) {
            showRootWarning();
        } else {
            scheduleNavigation();
        }
        // Applied only when SDK_INT equals S; every other API level skips it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(true);
        }
    }

    @Override
    public final int getLayoutResId() {
        return ActivityLayoutIds.standard;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 142) {
            this.returnedWithResult = true;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores the request code and results. Continuing depends only on READ_PHONE_STATE being
        // held now, and without it the splash finishes.
        if (PermissionUtils.hasPermission(this, "android.permission.READ_PHONE_STATE")) {
            proceedAfterSplash();
        } else {
            finish();
        }
    }

    @Override
    public final void onPauseActivity() {
        super.onPauseActivity();
        this.isResumed = false;
    }

    @Override
    public final void onResumeActivity() {
        super.onResumeActivity();
        this.isResumed = true;
        // A request-142 result takes priority and opens the activation welcome without transition
        // options. Otherwise, a delay that elapsed while paused is handled now.
        if (this.returnedWithResult) {
            ActivationNavigator navigator = ((AuthenticationFlowCoordinator) BaseApplication.getInstance().getActivationService()).navigator;
            ActivationNavigator.openActivationWelcome(this, null);
        } else if (this.splashDelayElapsed) {
            handleIncomingIntent();
        }
    }
}
