// Stand-in (host): the phone's system around the app under Robolectric; not part of the app.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the part of the phone's system for the app under Robolectric: it starts the activities the
 * app asks for, keeps them on a back stack, lets the main thread's due work and timers run, and
 * hands results back when an activity started for a result finishes.
 * A stand-in for the device's system, not part of the app.
 */
public class Phone {
    private final Deque<Entry> stack = new ArrayDeque<>();
    private final Map<WebView, Object> loadedPages = new WeakHashMap<>();
    /** Whether the phone has a screen lock set, as most phones have; applied when the app starts. */
    public boolean screenLock = true;
    /** What the app asked other apps to do (settings, dialler, browser, ...): their visible result. */
    public final List<Intent> outsideIntents = new ArrayList<>();

    /**
     * Readies the phone's parts that Robolectric lacks (its key store). A class that starts the app
     * through a Phone runs with {@code @LazyApplication(LazyLoad.ON)}, so that the Application is
     * created afterwards, as on a phone. Like a new process, a Phone made before the Application
     * forgets the one an earlier test in this JVM left in the app's static holder.
     */
    public Phone() {
        if (RuntimeEnvironment.application == null) {
            app.BaseApplication.instance = null;
        }
        DeviceKeyStore.install();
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
        while (System.currentTimeMillis() < deadline + 30_000) {
            // One task at a time: an activity the app starts is started before the next task
            // runs, as the phone's activity manager would.
            while (!looper.isIdle() && (current() == null
                    || shadowOf(current()).peekNextStartedActivityForResult() == null)) {
                looper.runOneTask();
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
                if (!awaitPost(looper, QUIET_MILLIS)) {
                    break;
                }
                continue;
            }
            looper.idleFor(Duration.ofMillis(Math.max(0, due - android.os.SystemClock.uptimeMillis())));
        }
        return current();
    }

    private static final long QUIET_MILLIS = 300;

    private static boolean awaitPost(ShadowLooper looper, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end || workerBusy()) {
            if (!looper.isIdle()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Whether one of the app's pool threads is at work (on a slow machine a request takes long). */
    private static boolean workerBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().startsWith("pool-") && !waitsForTask(thread.getValue())) {
                return true;
            }
        }
        return false;
    }

    private static boolean waitsForTask(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            if ("getTask".equals(frame.getMethodName())) {
                return true;
            }
        }
        return false;
    }

    /** Plays the user's part when the app asks for permissions: the user allows them. */
    private void answerPermissionRequest(Activity top, Intent request, int requestCode) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(top.getApplication()).grantPermissions(names);
        top.onRequestPermissionsResult(requestCode, names, new int[names.length]);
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
                if (shadow.getWebViewClient() != null) {
                    shadow.getWebViewClient().onPageFinished(webView, url);
                }
                finished = true;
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
        if (intent.getComponent() == null) {
            outsideIntents.add(intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                popAndDestroy();
            }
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
        stack.push(new Entry(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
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
