package com.albedor.android.mbanking.base.feature.environment.model;

/**
 * One row of the environment details: a service call (or keystore, certificate) and its address
 * or description.
 */
public final class ServiceCallDescriptor {

    private final String serviceCallName;
    private final String serviceCallUrl;

    public ServiceCallDescriptor(final String serviceCallName, final String serviceCallUrl) {
        this.serviceCallName = serviceCallName;
        this.serviceCallUrl = serviceCallUrl;
    }

    public String getServiceCallName() {
        return serviceCallName;
    }

    public String getServiceCallUrl() {
        return serviceCallUrl;
    }
}
