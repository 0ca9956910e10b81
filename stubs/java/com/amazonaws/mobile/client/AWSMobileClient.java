// Stand-in for the AWS Mobile SDK (com.amazonaws:aws-android-sdk-mobile-client), a sign-in service
// (Cognito) that can't be had here: it takes the configuration and reports, as the real client does
// after it has started, that the app runs as a guest.
package com.amazonaws.mobile.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobile.config.AWSConfiguration;

public final class AWSMobileClient {

    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    private AWSMobileClient() {
    }

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    /** The callback hears of the guest user once this call has returned. */
    public void initialize(Context context, AWSConfiguration configuration, Callback<UserStateDetails> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new UserStateDetails("GUEST")));
    }
}
