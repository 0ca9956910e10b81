// Stand-in for AWS Pinpoint (com.amazonaws:aws-android-sdk-pinpoint), an analytics and push
// service that can't be had here: the settings a PinpointManager is made with.
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.config.AWSConfiguration;

public final class PinpointConfiguration {

    final Context context;
    final AWSConfiguration configuration;
    boolean postNotificationsInForeground;

    public PinpointConfiguration(Context context, AWSMobileClient credentials, AWSConfiguration configuration) {
        this.context = context.getApplicationContext();
        this.configuration = configuration;
    }

    /** Whether a push shows as a notification while the app is in the foreground too. */
    public PinpointConfiguration withPostNotificationsInForeground(boolean post) {
        postNotificationsInForeground = post;
        return this;
    }
}
