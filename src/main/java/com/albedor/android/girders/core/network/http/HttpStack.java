package com.albedor.android.girders.core.network.http;

import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;

import java.io.IOException;

/**
 * The HTTP connections stack. The default implementation is based on the Apache HTTP Client.
 * 
 *
 */
public interface HttpStack {

    /**
     * Deletes the resource specified by the URI.
     * 
     * @param request {@link Request} object
     * @return {@link Response} response object
     * @throws IOException The I/O error
     */
    Response delete(Request request)
            throws HttpCommunicationException, HttpTimeoutException, IOException;

    /**
     * The function retrieves data from the server.
     * 
     * @param request Request Config
     * @return Response Object
     * @throws IOException The I/O error
     */
    Response get(Request request) throws HttpCommunicationException,
            HttpTimeoutException, IOException;
  
    /**
     * The function posts data to the server.
     * 
     * @param request Request Config
     * 
     * @return Response Object
     * @throws IOException The I/O error
     */
    Response post(Request request) throws HttpCommunicationException,
            HttpTimeoutException, IOException ;
  
    /**
     * The function puts data to the server.
     *
     * @param request Request Config
     * @return Response Object
     * @throws IOException The I/O error
     */

    Response put(Request request) throws HttpCommunicationException,
            HttpTimeoutException, IOException ;

    /**
     * Clean up. Note that for HTTP client this function could be no-op.
     */
    void cleanUp();

}
