// Stand-in for AWS Pinpoint (com.amazonaws:aws-android-sdk-pinpoint): the one string helper the app
// uses from it.
package com.amazonaws.mobileconnectors.pinpoint.internal.core.util;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
