// Stand-in for AWS Pinpoint (com.amazonaws:aws-android-sdk-pinpoint): the endpoint this installation
// of the app is to Pinpoint.
package com.amazonaws.mobileconnectors.pinpoint.targeting;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile;

import java.util.UUID;

public final class TargetingClient {

    private final EndpointProfile endpoint;

    /** The endpoint's id is made once per installation and kept in the app's storage. */
    public TargetingClient(Context context) {
        SharedPreferences store = context.getSharedPreferences("pinpoint", Context.MODE_PRIVATE);
        String id = store.getString("endpointId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.edit().putString("endpointId", id).apply();
        }
        endpoint = new EndpointProfile(id);
    }

    public EndpointProfile currentEndpoint() {
        return endpoint;
    }
}
