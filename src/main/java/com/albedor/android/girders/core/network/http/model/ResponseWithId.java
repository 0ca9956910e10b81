/*
 * Gives one shared Response a per-request identity. The request id lives in this object's own
 * inherited field, while content type, headers, body, decoded object and status are read from and
 * written to the wrapped response. HttpModelUtil builds these wrappers and skips null responses.
 */
package com.albedor.android.girders.core.network.http.model;

import java.util.Map;

/**
 * A response handed out for one request: it carries that request's id and passes every other
 * value through to the wrapped response, so a cached response can be handed to several requests.
 */
public class ResponseWithId extends Response {

    /**
     * This may be shared with other wrappers of the same response. It must be non-null, since
     * every overridden getter and setter dereferences it.
     */
    private final Response wrappedResponse;

    public ResponseWithId(final String requestId, final Response wrappedResponse) {
        this.wrappedResponse = wrappedResponse;
        // The id goes into the field inherited from Response, because getRequestId and
        // setRequestId are not overridden. The wrapped response keeps its own id, so each wrapper
        // can report a different one.
        super.setRequestId(requestId);
    }

    public Response getWrappedResponse() {
        return wrappedResponse;
    }

    @Override
    public String getContentType() {
        return wrappedResponse.getContentType();
    }

    @Override
    public Map<String, String> getHeaders() {
        return wrappedResponse.getHeaders();
    }

    @Override
    public byte[] getResponseData() {
        return wrappedResponse.getResponseData();
    }

    @Override
    public Object getResponseObject() {
        return wrappedResponse.getResponseObject();
    }

    @Override
    public int getStatusCode() {
        return wrappedResponse.getStatusCode();
    }

    @Override
    public String getStatusReasonPhrase() {
        return wrappedResponse.getStatusReasonPhrase();
    }

    @Override
    public void setContentType(final String contentType) {
        wrappedResponse.setContentType(contentType);
    }

    @Override
    public void setHeaders(final Map<String, String> headers) {
        wrappedResponse.setHeaders(headers);
    }

    @Override
    public void setResponseData(final byte[] responseData) {
        wrappedResponse.setResponseData(responseData);
    }

    /**
     * Writes through to the wrapped response. A decoded object set via one wrapper is then
     * returned by every wrapper of that response.
     */
    @Override
    public void setResponseObject(final Object responseObject) {
        wrappedResponse.setResponseObject(responseObject);
    }

    @Override
    public void setStatusCode(final int statusCode) {
        wrappedResponse.setStatusCode(statusCode);
    }

    @Override
    public void setStatusReasonPhrase(final String statusReasonPhrase) {
        wrappedResponse.setStatusReasonPhrase(statusReasonPhrase);
    }
}
