package com.albedor.android.girders.core.network.http.model;

import java.util.Map;

/**
 * Instances of this class contain the outcome of an HTTP request: status, headers, body bytes and,
 * once a decoder has read the body, the decoded object.
 */
public class Response {

    private String contentType;
    private Map<String, String> headers;
    private String requestId;
    private byte[] responseData;
    private Object responseObject;
    private int statusCode;
    private String statusReasonPhrase;

    public String getContentType() {
        return contentType;
    }

    /**
     * Returns the value of the named header, or null when there are no headers or no such header.
     */
    public String getHeader(final String name) {
        final Map<String, String> all = getHeaders();
        return all == null ? null : all.get(name);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getRequestId() {
        return requestId;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public Object getResponseObject() {
        return responseObject;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusReasonPhrase() {
        return statusReasonPhrase;
    }

    public void setContentType(final String contentType) {
        this.contentType = contentType;
    }

    public void setHeaders(final Map<String, String> headers) {
        this.headers = headers;
    }

    public void setRequestId(final String requestId) {
        this.requestId = requestId;
    }

    public void setResponseData(final byte[] responseData) {
        this.responseData = responseData;
    }

    public void setResponseObject(final Object responseObject) {
        this.responseObject = responseObject;
    }

    public void setStatusCode(final int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusReasonPhrase(final String statusReasonPhrase) {
        this.statusReasonPhrase = statusReasonPhrase;
    }
}
