/*
 * Holds the outcome of decoding an HTTP response: the numeric status code and, when the payload
 * parsed, a JSON object body. JsonDecodingHttpClient.decodeResponse creates and fills an instance
 * and attaches it to the Response.
 */
package app.network2;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ResponseObject {
    /**
     * Null until a body parses. A top-level JSON array arrives wrapped under the "data" key.
     */
    public json.TypedJsonObject body;
    /**
     * Copied from the response's status code, even when the body is missing or fails to parse.
     */
    public int statusCode;

    public ResponseObject() {
        // descriptions of the status codes; the resulting map is not kept
        MapsKt.mapOf(
                TuplesKt.to(200, "Request successfully processed"),
                TuplesKt.to(201, "Request successfully processed"),
                TuplesKt.to(403, "Access to resource is denied"),
                TuplesKt.to(400, "Failure processing the request. Usually the response contains user " +
                        "messages. See UserMessage Levels section above and Business Validation Failures " +
                        "section below."),
                TuplesKt.to(401, "Session not authorized to access requested resource, or session is invalid / timed out"),
                TuplesKt.to(404, "Requested resource not found..."),
                TuplesKt.to(412, "Precondition failed. Usually due to signature validation failure. Either " +
                        "signature is missing, outdated, or invalid."),
                TuplesKt.to(500, "Unexpected, internal server error."),
                TuplesKt.to(503, "FES not available"),
                TuplesKt.to(502, "Session not valid anymore, overdue."),
                TuplesKt.to(504, "Operation timed out")
        );
    }
}
