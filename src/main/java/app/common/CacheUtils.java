/*
 * Stateless helpers for cached files and WebView content. They recursively empty a cache
 * directory, locate the app's WebView data directory, reduce a URL to its host, and load a raw
 * HTML resource into a WebView. The HTML loader reads its text encoding from the app config on
 * each call.
 */
package app.common;

import android.content.res.Resources;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

import app.base.BaseApplication;
import app.base.BaseTutorialActivity;
import app.base.BaseWebActivity;

public abstract class CacheUtils {
    /**
     * Deletes everything under dir but not dir itself, counting each removed file and directory. A
     * non-directory, or a listing that returns null, gives 0. For example, a dir holding a.txt and
     * sub/ with b.txt returns 3: 1 from the recursion, 1 for sub and 1 for a.txt.
     */
    public static int pruneCache(File dir) {
        int count = 0;
        if (dir.isDirectory()) {
            // An exception stops the walk, and the count reached so far is returned.
            try {
                File[] listFiles = dir.listFiles();
                if (listFiles == null) {
                    return count;
                }
                for (File tmpFile : listFiles) {
                    if (tmpFile.isDirectory()) {
                        // The subdirectory is emptied first so that its own delete() can succeed,
                        // because File.delete fails on a non-empty directory.
                        count += pruneCache(tmpFile);
                    }
                    if (tmpFile.delete()) {
                        count++;
                    }
                }
                String.format("Cache pruning completed, %d files deleted", count);
            } catch (Exception e) {
            }
        }
        return count;
    }

    /**
     * Get the location of the app's WebView data directory.
     *
     * @param activity The activity whose application data directory is used.
     * @return The WebView directory inside the application data directory.
     */
    public static File getWebViewDir(BaseWebActivity activity) {
        String internalPath = activity.getApplicationInfo().dataDir;
        return new File(internalPath + "/app_webview/");
    }

    public static String extractHost(String url) {
        if (url == null) return null;
        if (!url.startsWith("http") && !url.startsWith("https")) {
            url = "http://" + url;
        }
        URL fullUrl;
        try {
            fullUrl = new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
        String host = fullUrl.getHost();
        // Any host starting with "www" loses its first four characters.
        if (host.startsWith("www"))
            return host.substring(4);
        return host;
    }

    public static void loadRawHtml(android.app.Activity activity, WebView webView, int id) throws IOException {
        Resources resources = activity.getResources();
        InputStream inputStream = resources.openRawResource(id);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
        StringBuilder content = new StringBuilder();
        String line;
        try {
            // readLine drops line terminators, so the lines are joined with no separator between
            // them.
            while ((line = bufferedReader.readLine()) != null)
                content.append(line);
        } finally {
            bufferedReader.close();
        }
        String charset = BaseApplication.getInstance().getConfig().getString("charset");
        // The asset base URL lets relative references in the HTML resolve against the app's
        // assets.
        webView.loadDataWithBaseURL("file:///android_asset/", String.valueOf(content), "text/html", charset, null);
    }
}
