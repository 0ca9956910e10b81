// Stand-in for the AWS Mobile SDK (com.amazonaws:aws-android-sdk-mobile-client): the result of an
// asynchronous call.
package com.amazonaws.mobile.client;

public interface Callback<R> {

    void onResult(R result);

    void onError(Exception e);
}
