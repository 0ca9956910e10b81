// Stand-in for AWS Pinpoint (com.amazonaws:aws-android-sdk-pinpoint): the app's usage events; with no
// Pinpoint server here, none are recorded and there is nothing to send.
package com.amazonaws.mobileconnectors.pinpoint.analytics;

public final class AnalyticsClient {

    /** Sends the recorded events: there are none. */
    public void submitEvents() {
    }
}
