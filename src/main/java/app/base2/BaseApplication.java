/*
 * Application base that holds process-wide objects: a parameter store, a task runner built on a
 * main-thread executor factory, a session config, a lazily created preference store and a cached
 * version name. On creation it runs the parent's setup first and then PRNGFixes.apply().
 * getInstance2 reaches the running instance through app.BaseApplication.getInstance() and casts it
 * to this type.
 */
package app.base2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.albedor.android.girders.core.encryption.PRNGFixes;

import app.CrashReportingApplication;
import com.typesafe.config.Config;
import preferences.PreferenceStore;
import common.storage.ParameterStore;
import concurrency.futures.TaskRunner;
import concurrency.futures.ThreadPoolTaskRunner;
import executor.MainThreadExecutorFactory;

public abstract class BaseApplication extends CrashReportingApplication {

    public ParameterStore resources = new ParameterStore();
    public TaskRunner taskRunner =
        new ThreadPoolTaskRunner(new MainThreadExecutorFactory());

    public Config session = null;
    public PreferenceStore preferenceStore;

    public String versionName = null;

    public TaskRunner getTaskRunner() {
        return taskRunner;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSecurity();
    }

    /**
     * Throws ClassCastException if the registered instance is not this class or a subclass of it.
     */
    public static BaseApplication getInstance2() {
        return (BaseApplication) app.BaseApplication.getInstance();
    }

    public PreferenceStore getPreferenceStore() {
        if (preferenceStore == null) {
            preferenceStore = new PreferenceStore();
        }
        return preferenceStore;
    }

    public String getVersionName() {
        // The name is cached only once it is found. If the lookup throws NameNotFoundException or
        // yields null, the field stays null and the next call retries.
        if (versionName == null) {
            PackageManager manager = this.getPackageManager();
            PackageInfo info;
            try {
                info = manager.getPackageInfo(
                        this.getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {}
        }
        return versionName;
    }

    public void initSecurity() {
        PRNGFixes.apply();
    }
}
