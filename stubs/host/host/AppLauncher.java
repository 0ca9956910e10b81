// Stand-in (host): the start, with Robolectric as the phone; not part of the app.
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Starts the app with Robolectric as the host (no device): Robolectric creates the Application
 * named in the manifest; this class then launches the manifest's LAUNCHER activity (or the one
 * named by the first argument), lets the app run as a phone would (its timers, and the activities
 * it starts), and prints the texts of the screen showing at the end. Robolectric only offers its
 * sandbox through a JUnit runner, so main() runs one JUnit "request" for launch().
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppLauncher {
    private static final String ACTIVITY_PROPERTY = "launcher.activity";

    public static void main(String[] args) {
        System.setProperty(ACTIVITY_PROPERTY, args.length > 0 ? args[0].trim() : "");
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Phone phone = new Phone();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());

        String requested = System.getProperty(ACTIVITY_PROPERTY, "");
        Intent intent;
        if (requested.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest declares no MAIN/LAUNCHER activity");
            }
        } else {
            String name = requested.startsWith(".") ? app.getPackageName() + requested : requested;
            intent = new Intent(Intent.ACTION_MAIN).setClassName(app, name);
        }
        Activity activity = phone.start(intent);
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("title: " + activity.getTitle());
        printTexts(activity.getWindow().getDecorView(), 1);
    }

    private static void printTexts(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), depth + 1);
            }
        }
    }
}
