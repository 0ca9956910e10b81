package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.base2.BaseApplication;

/**
 * Utility functions for check network connectivity.
 * 
 */
public abstract class NetworkUtils {

    /**
     * Checks network availability.
     * 
     * @return true, if connection is available
     */
    public static boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) BaseApplication.getInstance2().getSystemService(
                        Context.CONNECTIVITY_SERVICE);

        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network this gives false; a connection that is still being set up already
        // counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
