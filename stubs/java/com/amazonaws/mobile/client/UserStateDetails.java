// Stand-in for the AWS Mobile SDK (com.amazonaws:aws-android-sdk-mobile-client): the user's state
// once the client is initialized; no one signs in here, so the user is a guest.
package com.amazonaws.mobile.client;

public final class UserStateDetails {

    private final String userState;

    public UserStateDetails(String userState) {
        this.userState = userState;
    }
}
