// Stand-in (host): the phone's system around the app under Robolectric; not part of the app.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.security.Permission;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Plays the part of the phone's system for the app under Robolectric: it starts the activities the
 * app asks for, keeps them on a back stack, lets the main thread's due work and timers run, and
 * hands results back when an activity started for a result finishes.
 * A stand-in for the device's system, not part of the app.
 */
public class Phone {
    private final Deque<Entry> stack = new ArrayDeque<>();
    private final Map<WebView, Object> loadedPages = new WeakHashMap<>();
    private final Map<WebView, String> shownPages = new WeakHashMap<>();
    private final Map<Animation, Long> finishedAnimations = new WeakHashMap<>();
    /** Whether the phone has a screen lock set, as most phones have; applied when the app starts. */
    public boolean screenLock = true;
    /** Whether the phone is rooted (its system built with test keys); applied when the app starts. */
    public boolean rooted = false;
    /** Whether the phone has a fingerprint sensor with a finger enrolled; applied when the app starts. */
    public boolean fingerprint = false;
    /** What the app asked other apps to do (settings, dialler, browser, ...): their visible result. */
    public final List<Intent> outsideIntents = new ArrayList<>();
    /** The screen that started the last outside app for a result, which gets that app's result. */
    private Activity outsideCaller;

    /**
     * Readies the phone's parts that Robolectric lacks (its key store) and the outside services
     * beside it (the bank's activation and become-a-customer services, an image upload address).
     * A class that starts the app through a Phone runs with
     * {@code @LazyApplication(LazyLoad.ON)}, so that the Application is created afterwards, as on a
     * phone. Like a new process, a Phone made before the Application
     * forgets the one an earlier test in this JVM left in the app's static holders, and its key
     * store starts empty.
     */
    public Phone() {
        if (RuntimeEnvironment.application == null) {
            app.BaseApplication.instance = null;
            com.albedor.android.mbanking.base.service.controller.CredentialStore.instance = null;
            DeviceKeyStore.ENTRIES.clear();
            io.fotoapparat.Fotoapparat.scene = null;
            io.fotoapparat.Fotoapparat.running = null;
            forgetLocalBroadcasts();
        }
        DeviceKeyStore.install();
        // a spinner reports a selection to its listener after the next layout pass, as on a phone,
        // not at once (Robolectric's own switch)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        guardProcessEnd();
        ActivationServer.start();
        CustomerFormServer.start();
        UploadReceiver.start();
        ScannerPlusServer.start();
    }

    /** The end of the app's process (Runtime.exit) while the phone runs the app's work. */
    private static final class ProcessEnd extends Error {
    }

    private static volatile boolean runningApp;

    /** A process end while the app's work runs stops that work instead of the test's JVM. */
    private static void guardProcessEnd() {
        // the shared pool keeps the thread factory it starts with: started before the guard, its
        // threads load the app's classes as without it
        java.util.concurrent.ForkJoinPool.commonPool();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                if (runningApp) {
                    throw new ProcessEnd();
                }
            }
        });
    }

    /** The app's in-process broadcasts start without the receivers of an earlier test's screens. */
    private static void forgetLocalBroadcasts() {
        try {
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        /** Only the top activity is resumed while the app is in the foreground. */
        boolean resumed = true;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** Starts the activity the intent names and lets the app run until it waits for the user. */
    public Activity start(Intent intent) {
        android.app.KeyguardManager keyguard = RuntimeEnvironment.getApplication()
                .getSystemService(android.app.KeyguardManager.class);
        shadowOf(keyguard).setIsKeyguardSecure(screenLock);
        shadowOf(keyguard).setIsDeviceSecure(screenLock);
        org.robolectric.shadows.ShadowBuild.setTags(rooted ? "test-keys" : "release-keys");
        ShadowFingerprintManager sensor = fingerprintSensor();
        sensor.setIsHardwareDetected(fingerprint);
        sensor.setHasEnrolledFingerprints(fingerprint);
        // a normal permission: the system grants it when the app is installed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        launch(intent, -1);
        return settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Lets due work run for at most one second of the app's clock. */
    public Activity settle() {
        return settle(Duration.ofSeconds(1));
    }

    /**
     * Runs the main thread's due work, starts the activities asked for, finishes those that
     * finished, and moves the clock on to the next timer while it falls within {@code wait}.
     */
    public Activity settle(Duration wait) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + wait.toMillis();
        long clockEnd = android.os.SystemClock.uptimeMillis() + wait.toMillis();
        // real time is only a guard against endless work: a loaded machine runs the app's first
        // screens (classes instrumented on first use) slowly
        while (System.currentTimeMillis() < deadline + 120_000) {
            // One task at a time: an activity the app starts is started before the next task
            // runs, as the phone's activity manager would.
            while (!looper.isIdle() && (current() == null
                    || shadowOf(current()).peekNextStartedActivityForResult() == null)) {
                try {
                    runningApp = true;
                    looper.runOneTask();
                } catch (ProcessEnd end) {
                    startNewProcess();
                } finally {
                    runningApp = false;
                }
            }
            Activity top = current();
            ShadowActivity.IntentForResult next =
                    top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                answerPermissionRequest(top, next.intent, next.requestCode);
                continue;
            }
            if (next != null) {
                launch(next.intent, next.requestCode);
                continue;
            }
            if (top != null && finishPageLoads(top.getWindow().getDecorView())) {
                continue;
            }
            if (top != null && finishAnimations(top.getWindow().getDecorView())) {
                continue;
            }
            if (top != null && top.isFinishing()) {
                finishTop();
                continue;
            }
            if (removeFinished()) {
                continue;
            }
            Duration toNext = looper.getNextScheduledTaskTime();
            long due = toNext.toMillis();
            if (due == 0 || due > clockEnd) {
                // The app's own worker threads (network calls) post their results to the main
                // thread: wait until nothing has arrived for a while.
                // (a worker may also have started or finished an activity itself, as a phone allows)
                if (!awaitPost(looper, QUIET_MILLIS) && (current() == null
                        || shadowOf(current()).peekNextStartedActivityForResult() == null && !current().isFinishing())) {
                    break;
                }
                continue;
            }
            looper.idleFor(Duration.ofMillis(Math.max(0, due - android.os.SystemClock.uptimeMillis())));
        }
        return current();
    }

    private static final long QUIET_MILLIS = 300;

    /**
     * Waits for a post to the main thread for {@code millis}, and longer while one of the app's
     * pool threads still runs (a slow machine), up to a minute.
     */
    private static boolean awaitPost(ShadowLooper looper, long millis) {
        long end = System.currentTimeMillis() + millis;
        // a slow machine: the app's worker threads may still be running after the quiet time
        while (System.currentTimeMillis() < end
                || System.currentTimeMillis() < end + BUSY_MILLIS && workerRunsApp()) {
            if (!looper.isIdle()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // a post from another thread may wake the main thread: look again
            }
        }
        // a worker may have posted its result just before it went idle
        return !looper.isIdle();
    }

    private static final long BUSY_MILLIS = 20_000;

    private static final String[] SYSTEM_CODE = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
        "android.", "com.android.", "libcore.", "dalvik.", "kotlin.", "org.robolectric.", "org.junit.",
        "org.apache.maven.", "host."};

    /**
     * Whether a thread other than this one is running the app's code, or a pool thread a task
     * (not waiting for one).
     */
    private static boolean workerRunsApp() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread() || thread.getKey().getState() != Thread.State.RUNNABLE) {
                continue;
            }
            boolean poolTask = false;
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (java.util.Arrays.stream(SYSTEM_CODE).noneMatch(name::startsWith)) {
                    return true;
                }
                if (frame.getMethodName().equals("getTask")) {
                    break;
                }
                poolTask |= frame.getMethodName().equals("runWorker");
            }
            if (poolTask) {
                return true;
            }
        }
        return false;
    }

    /**
     * The app ended its process: the phone starts it anew with the screen the app asked for just
     * before, or else with the one of the alarm it set.
     */
    private void startNewProcess() {
        Intent next = null;
        for (Entry entry : stack) {
            ShadowActivity.IntentForResult started = shadowOf(entry.controller.get()).getNextStartedActivityForResult();
            next = started != null ? started.intent : next;
        }
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
                RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        if (next == null && alarm != null && alarm.operation != null) {
            next = shadowOf(alarm.operation).getSavedIntent();
        }
        newProcess(next);
    }

    /** The app's process ends (as when the user swipes it away), and the user starts it anew. */
    public Activity startAnew(Intent intent) {
        newProcess(intent);
        return settle();
    }

    /**
     * Drops the app's screens and starts it in a new process: a new Application from the
     * manifest, the stored data kept, then the intent's screen.
     */
    private void newProcess(Intent intent) {
        while (!stack.isEmpty()) {
            popAndDestroy();
        }
        Application old = RuntimeEnvironment.getApplication();
        Context base = old.getBaseContext();
        app.BaseApplication.instance = null;
        Application fresh = ReflectionHelpers.callConstructor(old.getClass());
        ReflectionHelpers.callInstanceMethod(Application.class, fresh, "attach", ClassParameter.from(Context.class, base));
        ReflectionHelpers.callInstanceMethod(base, "setOuterContext", ClassParameter.from(Context.class, fresh));
        ReflectionHelpers.setField(ReflectionHelpers.getField(base, "mPackageInfo"), "mApplication", fresh);
        ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mInitialApplication", fresh);
        RuntimeEnvironment.application = fresh;
        fresh.onCreate();
        if (intent != null) {
            launch(intent, -1);
        }
    }

    /**
     * Plays the user's part when the app asks for permissions: the user allows them. The system's
     * question covers the screen meanwhile, which is paused and then resumed.
     */
    private void answerPermissionRequest(Activity top, Intent request, int requestCode) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        stack.peek().controller.pause();
        shadowOf(top.getApplication()).grantPermissions(names);
        top.onRequestPermissionsResult(requestCode, names, new int[names.length]);
        stack.peek().controller.resume();
    }

    /**
     * Plays the web engine's part, which Robolectric lacks: a page the app has put into a WebView
     * finishes loading, and the view's client hears of it.
     */
    private boolean finishPageLoads(View view) {
        boolean finished = false;
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            ShadowWebView shadow = shadowOf(webView);
            ShadowWebView.LoadDataWithBaseURL data = shadow.getLastLoadDataWithBaseURL();
            Object page = shadow.getLastLoadedUrl() != null ? shadow.getLastLoadedUrl() : data;
            if (page != null && loadedPages.get(webView) != page) {
                loadedPages.put(webView, page);
                String url = page instanceof String ? (String) page : data.baseUrl;
                // a javascript: URL runs a script in the page shown; it loads no page
                if (url == null || !url.startsWith("javascript:")) {
                    shownPages.put(webView, url);
                    if (shadow.getWebViewClient() != null) {
                        shadow.getWebViewClient().onPageFinished(webView, url);
                    }
                    finished = true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                finished |= finishPageLoads(group.getChildAt(i));
            }
        }
        return finished;
    }

    /**
     * Plays the display's part for view animations, which Robolectric runs without drawing: a view
     * whose animation has ended hears of it (View.onAnimationEnd), as from the drawing pass.
     */
    private boolean finishAnimations(View view) {
        boolean finished = false;
        for (Animation animation : ((ShadowView) Shadow.extract(view)).getAnimations()) {
            if (animation.hasEnded() && !Long.valueOf(animation.getStartTime()).equals(finishedAnimations.get(animation))) {
                finishedAnimations.put(animation, animation.getStartTime());
                try {
                    java.lang.reflect.Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
                    onAnimationEnd.setAccessible(true);
                    onAnimationEnd.invoke(view);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                finished = true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                finished |= finishAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
        return finished;
    }

    /**
     * Plays the web engine's part when the page in a WebView opens a new window on {@code url}: the
     * page's chrome client creates the window's WebView, and that WebView's client is asked first
     * whether it takes the navigation to {@code url} itself; if not, the window loads it.
     */
    public Activity openWindow(WebView page, String url) {
        WebView.WebViewTransport transport = page.new WebViewTransport();
        android.os.Message created = android.os.Message.obtain(new android.os.Handler(Looper.getMainLooper()), 0, transport);
        if (shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, created)) {
            WebView window = transport.getWebView();
            android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
                public android.net.Uri getUrl() {
                    return android.net.Uri.parse(url);
                }

                public boolean isForMainFrame() {
                    return true;
                }

                public boolean isRedirect() {
                    return false;
                }

                public boolean hasGesture() {
                    return true;
                }

                public String getMethod() {
                    return "GET";
                }

                public Map<String, String> getRequestHeaders() {
                    return new java.util.HashMap<>();
                }
            };
            if (!shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, request)) {
                window.loadUrl(url);
            }
        }
        return settle();
    }

    /**
     * Plays the push service's part: a push message (sender and data) reaches the app's service
     * for MESSAGING_EVENT, as the manifest names it.
     */
    public void receivePush(String from, Map<String, String> data) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String service = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        intent.putExtra("from", from);
        data.forEach(intent::putExtra);
        try {
            Robolectric.buildService(Class.forName(service).asSubclass(android.app.Service.class), intent)
                    .create().startCommand(0, 1).destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no service " + service, e);
        }
        settle();
    }

    /** The user touches the fingerprint sensor with the enrolled finger. */
    public Activity touchFingerprintSensor() {
        fingerprintSensor().authenticationSucceeds();
        return settle();
    }

    private static ShadowFingerprintManager fingerprintSensor() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
    }

    /** Holds a grayscale picture (one byte a pixel, row by row) in front of the phone's camera. */
    public void showCamera(byte[] picture, int width, int height) {
        // the camera's frames are NV21: the picture's brightness, then neutral colour
        byte[] frame = Arrays.copyOf(picture, width * height * 3 / 2);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        io.fotoapparat.Fotoapparat.show(new io.fotoapparat.preview.Frame(
                new io.fotoapparat.parameter.Resolution(width, height), frame, 0));
    }

    /** Holds the picture of an image file (PNG, JPEG, ...) in front of the phone's camera. */
    public void showCamera(java.io.File image) throws java.io.IOException {
        java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(image);
        int width = picture.getWidth();
        int height = picture.getHeight();
        byte[] gray = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(x, y);
                gray[y * width + x] = (byte) ((((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000);
            }
        }
        showCamera(gray, width, height);
    }

    /** The URL of the page the web engine shows in the view (the base URL of loaded data), scripts aside. */
    public String page(WebView view) {
        return shownPages.get(view);
    }

    /**
     * The page shown in the view follows a link (a tap, or its script navigates): as the web
     * engine does, it asks the view's client first and loads the URL itself if the client lets it.
     */
    public Activity followLink(WebView view, String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(view, url)) {
            view.loadUrl(url);
        }
        return settle();
    }

    /**
     * The user taps the marker that shows at a place on the map view: as the map SDK draws it and
     * hears the tap, the map stand-in plays it.
     */
    public Activity tapMarker(com.google.android.gms.maps.MapView view, com.google.android.gms.maps.model.LatLng place) {
        if (!view.isShown()) {
            throw new IllegalStateException("the map is not shown");
        }
        view.getMapAsync(map -> map.tapMarker(place));
        return settle();
    }

    /** The user taps the info window that a marker tap opened on the map view. */
    public Activity tapInfoWindow(com.google.android.gms.maps.MapView view) {
        if (!view.isShown()) {
            throw new IllegalStateException("the map is not shown");
        }
        view.getMapAsync(com.google.android.gms.maps.GoogleMap::tapInfoWindow);
        return settle();
    }

    /**
     * The server of the page loading in the view shows a certificate the web engine doesn't trust:
     * as the engine does, it asks the view's client; true when the client lets the load go on.
     */
    public boolean serverShows(WebView view, java.security.cert.X509Certificate certificate) {
        boolean[] proceeds = {false};
        shadowOf(view).getWebViewClient().onReceivedSslError(view, new android.webkit.SslErrorHandler() {
            @Override
            public void proceed() {
                proceeds[0] = true;
            }
        }, new android.net.http.SslError(android.net.http.SslError.SSL_UNTRUSTED, certificate, view.getUrl()));
        return proceeds[0];
    }

    /** The outside app the app started last for a result (camera, gallery, ...) ends with this result. */
    public Activity outsideAppReturns(int resultCode, Intent data) {
        shadowOf(outsideCaller).receiveResult(outsideIntents.get(outsideIntents.size() - 1), resultCode, data);
        return settle();
    }

    /** Presses the home button: the app goes to the background. */
    public void home() {
        stack.peek().controller.pause().stop();
        stack.peek().resumed = false;
    }

    /** Brings the app back to the foreground, on the screen it left. */
    public Activity returnToApp() {
        stack.peek().controller.restart().start().resume();
        stack.peek().resumed = true;
        return settle();
    }

    /** Presses the back button on the screen showing. */
    public Activity back() {
        Activity top = current();
        top.onBackPressed();
        return settle();
    }

    private void launch(Intent intent, int requestCode) {
        Intent request = intent;
        if (intent.getComponent() == null) {
            outsideIntents.add(intent);
            outsideCaller = requestCode >= 0 ? current() : outsideCaller;
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                popAndDestroy();
            }
        }
        Entry caller = stack.peek();
        android.content.ComponentName calling = caller == null || requestCode < 0 ? null
                : caller.controller.get().getComponentName();
        if (caller != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
            // the caller hands its own request on: the result goes to the caller's caller
            requestCode = caller.requestCode;
            request = caller.intent;
            calling = caller.controller.get().getCallingActivity();
        }
        if (reuse(intent)) {
            return;
        }
        Entry below = stack.peek();
        if (below != null && below.resumed) {
            below.controller.pause().stop();
            below.resumed = false;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
        ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent);
        shadowOf(started.get()).setCallingActivity(calling);
        stack.push(new Entry(started.setup(), request, requestCode));
    }

    /**
     * Hands the intent to a running instance where its flags (CLEAR_TOP, SINGLE_TOP) or the
     * manifest's launch mode (singleTop) ask for one, as the activity manager does.
     */
    private boolean reuse(Intent intent) {
        String name = intent.getComponent().getClassName();
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        try {
            singleTop |= RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
        boolean wasTop = !stack.isEmpty() && runs(stack.peek(), name);
        if (stack.stream().noneMatch(entry -> runs(entry, name)) || !(clearTop || wasTop && singleTop)) {
            return false;
        }
        while (!runs(stack.peek(), name)) {
            popAndDestroy();
        }
        if (clearTop && !singleTop) {
            // A standard activity under CLEAR_TOP is finished and started anew.
            popAndDestroy();
            return false;
        }
        ActivityController<? extends Activity> target = stack.peek().controller;
        if (!wasTop) {
            target.restart().start();
        }
        target.newIntent(intent);
        if (!wasTop) {
            target.resume();
            stack.peek().resumed = true;
        }
        return true;
    }

    private static boolean runs(Entry entry, String name) {
        return entry.controller.get().getClass().getName().equals(name);
    }

    /** Destroys the top activity; only the top one is resumed, those below are stopped already. */
    private void popAndDestroy() {
        Entry top = stack.pop();
        if (top.resumed) {
            top.controller.pause().stop();
        }
        top.controller.destroy();
    }

    /** Removes the activities below the top that the app finished. */
    private boolean removeFinished() {
        Entry top = stack.peek();
        for (Entry entry : stack) {
            if (entry != top && entry.controller.get().isFinishing()) {
                stack.remove(entry);
                entry.controller.destroy();
                return true;
            }
        }
        return false;
    }

    private void finishTop() {
        Entry done = stack.peek();
        ShadowActivity shadow = shadowOf(done.controller.get());
        popAndDestroy();
        Entry below = stack.peek();
        if (below == null) {
            return;
        }
        if (done.requestCode >= 0) {
            shadowOf(below.controller.get()).receiveResult(
                    done.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
        below.controller.restart().start().resume();
        below.resumed = true;
    }
}
