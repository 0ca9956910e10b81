// Stand-in for AWS Pinpoint (com.amazonaws:aws-android-sdk-pinpoint): a received push message as
// handed to the notification client.
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

import java.util.HashMap;
import java.util.Map;

public final class NotificationDetails {

    final String from;
    final Map<String, String> data;
    final String intentAction;

    private NotificationDetails(Builder builder) {
        from = builder.from;
        data = builder.data;
        intentAction = builder.intentAction;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String from;
        private Map<String, String> data = new HashMap<>();
        private String intentAction;

        public Builder from(String from) {
            this.from = from;
            return this;
        }

        public Builder mapData(Map<String, String> data) {
            this.data = new HashMap<>(data);
            return this;
        }

        public Builder intentAction(String intentAction) {
            this.intentAction = intentAction;
            return this;
        }

        public NotificationDetails build() {
            return new NotificationDetails(this);
        }
    }
}
