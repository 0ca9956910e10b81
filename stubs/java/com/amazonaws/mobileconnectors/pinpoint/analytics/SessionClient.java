// Stand-in for AWS Pinpoint (com.amazonaws:aws-android-sdk-pinpoint): the app's usage session.
package com.amazonaws.mobileconnectors.pinpoint.analytics;

public final class SessionClient {

    private boolean running;

    public void startSession() {
        running = true;
    }

    public void stopSession() {
        running = false;
    }
}
