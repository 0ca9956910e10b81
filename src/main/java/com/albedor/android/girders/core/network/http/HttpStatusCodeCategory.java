package com.albedor.android.girders.core.network.http;

/**
 * The class of an HTTP status code, given by its first digit.
 */
public enum HttpStatusCodeCategory {
    INFORMATIONAL, SUCCESS, REDIRECTION, CLIENT_ERROR, SERVER_ERROR, UNKNOWN;

    public static HttpStatusCodeCategory getStatusCodeCategory(final int statusCode) {
        switch (statusCode / 100) {
            case 1:
                return INFORMATIONAL;
            case 2:
                return SUCCESS;
            case 3:
                return REDIRECTION;
            case 4:
                return CLIENT_ERROR;
            case 5:
                return SERVER_ERROR;
            default:
                return UNKNOWN;
        }
    }
}
