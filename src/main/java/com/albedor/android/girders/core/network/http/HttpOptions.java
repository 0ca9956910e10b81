/*
 * Holds six mutable HTTP behaviour flags, each with a getter and setter. The fields are also
 * public, so any code may change them directly. Every flag starts false except redirect, which
 * starts true.
 */
package com.albedor.android.girders.core.network.http;

/**
 * Represents HTTP specific options. All options are disabled by default
 * except redirect.
 *
 */
public class HttpOptions {


    public boolean keepAlive = false;
    public boolean compression = false;
    public boolean staleCheck = false;
    public boolean expectContinue = false;
    public boolean retry = false;
    /**
     * Redirect is the only flag enabled by default. A fresh instance therefore follows redirects
     * while keep-alive, compression, stale checking, expect-continue and retry all stay off.
     */
    public boolean redirect = true;

    public boolean getExpectContinue() {
        return expectContinue;
    }

    public boolean getStaleCheck() {
        return staleCheck;
    }

    public boolean getRetry() {
        return retry;
    }

    public boolean getKeepAlive() {
        return keepAlive;
    }

    public boolean getRedirect() {
        return redirect;
    }

    public boolean getCompression() {
        return compression;
    }

    public void setCompression(boolean compression) {
        this.compression = compression;
    }

    public void setExpectContinue(boolean expectContinue) {
        this.expectContinue = expectContinue;
    }

    public void setStaleCheck(boolean staleCheck) {
        this.staleCheck = staleCheck;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setRedirect(boolean redirect) {
        this.redirect = redirect;
    }
}
