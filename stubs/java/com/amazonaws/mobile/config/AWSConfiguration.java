// Stand-in for the AWS Mobile SDK (com.amazonaws:aws-android-sdk-core), whose services (Cognito,
// Pinpoint) can't be had here: the app's AWS configuration, as given.
package com.amazonaws.mobile.config;

import org.json.JSONObject;

public final class AWSConfiguration {

    private final JSONObject json;

    public AWSConfiguration(JSONObject json) {
        this.json = json;
    }
}
