// Stand-in for AWS Pinpoint (com.amazonaws:aws-android-sdk-pinpoint): this installation's endpoint.
package com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile;

public final class EndpointProfile {

    private final String endpointId;

    public EndpointProfile(String endpointId) {
        this.endpointId = endpointId;
    }

    public String getEndpointId() {
        return endpointId;
    }
}
