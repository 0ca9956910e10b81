package app.http.decorator;

import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.HttpOptions;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;
import com.albedor.android.girders.core.serialization.xml.XmlSerializationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import xml.serialization.XmlDeserializer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

/**
 * Turns an XML response body into an instance of one of the request's registered model classes and
 * sets it as the response object. Only get, post and put are handled; delete passes through
 * HttpDecorator unchanged.
 */
public class XmlDecorator extends HttpDecorator {
    /**
     * The logger
     */
    public static final Logger logger = LoggerFactory.getLogger(XmlDecorator.class);
    /**
     * Persister to use. null means default.
     */
    public final Persister persister = null;

    public XmlDecorator(HttpStack decorated) {
        super(decorated);
    }

    @Override
    public Response get(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response oldResponse = super.get(request);

        return deserializeXml(request, oldResponse);
    }

    @Override
    public Response post(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response oldResponse = super.post(request);

        return deserializeXml(request, oldResponse);
    }

    @Override
    public Response put(Request request) throws HttpCommunicationException, HttpTimeoutException, IOException {
        Response oldResponse = super.put(request);

        return deserializeXml(request, oldResponse);
    }

    /**
     * When shouldDeserializeXml returns true, the response passes through untouched. Otherwise a
     * non-XML content type, or a body that fits none of the models, ends in
     * XmlSerializationException. On success the same Response instance is returned with its object
     * set.
     */
    public final Response deserializeXml(Request request, Response response) {
        // skip de-serialization when the request configuration disables it
        if (shouldDeserializeXml(request)) {
            return response;
        } else {
            // check the content type before trying to from xml (should be an xml document)
            validateXmlContentType(response);
            // try de-serialize the response body
            Object responseObj = deserializeIntoModels(request, response, request.getResponseModels());
            // check the result of de-serialization
            if (responseObj == null) {
                // throw exception when the de-serialization did not succeeded
                throw new XmlSerializationException("Failed deserializing the response into any of the registered models.", response);
            } else {
                // set available to the response this time the response body as a POJO instance
                response.setResponseObject(responseObj);
            }
            return response;
        }
    }

    /**
     * A request without a configuration gives false, so its body is deserialized.
     */
    public boolean shouldDeserializeXml(Request request) {
        boolean result = false;

        HttpOptions config = request.getRequestConfiguration();
        if (config != null) {
            result = !config.getKeepAlive();
        }

        return result;
    }

    /**
     * Validate whether the response can be read as XML. This method checks whether the content
     * type is XML it s not then an XmlSerializationException exception is thrown.
     *
     * @param r The response to validate.
     */
    public final void validateXmlContentType(Response r) throws XmlSerializationException {
        if (r == null) {
            throw new NullPointerException("The HTTP response was null");
        }

        String contentType = r.getContentType();
        // A missing or empty content type is accepted. Only a non-empty type without the lowercase
        // text "xml" is rejected, so "application/atom+xml" passes.
        if (contentType != null
                && !contentType.contains("xml")
                && !contentType.isEmpty()) {
            throw new XmlSerializationException("The content type of the response is not XML.", r);
        }
    }

    /**
     * Deserialize the original response (from REST) in http response.
     * The serialization consist of, trying to serialize to all registered models and returning an object that is instance of some of the mapped models, or null.
     *
     * @param response the appearing response
     * @return the object that was deserialized in memory
     */
    public final Object deserializeIntoModels(Request request, Response response, List<Pair<Class<?>, Boolean>> models)
            throws XmlSerializationException {
        // Models are tried in list order, and the first non-null result wins. A model is tried
        // only when its root name matches the body's first element. An XmlSerializationException
        // from one model is logged and the next model is tried. A runtime failure stops the loop
        // and is rethrown wrapped, so a null body fails in logResponse and surfaces as
        // XmlSerializationException.
        Object result = null;

        try {
            byte[] responseBody = response.getResponseData();

            logResponse(request, responseBody);

            for (Pair<Class<?>, Boolean> pair : models) {
                try {
                    // handle situation where the actual response root tag does not match the
                    // requested entity xml mapping
                    if (matchesRootName(pair.getLeft(), new String(responseBody, "UTF-8"))) {
                        if (persister != null) {
                            result = XmlDeserializer.deserializeBytesWith(responseBody, pair.getLeft(), pair.getRight(), persister);
                        } else {
                            result = XmlDeserializer.deserializeBytes(responseBody, pair.getLeft(), pair.getRight());
                        }
                    }

                    if (result != null)
                        return result;
                } catch (XmlSerializationException e) {
                    logger.debug("Failed serializing into model: " + result, e);
                    e.printStackTrace();
                }
            }
        } catch (RuntimeException | UnsupportedEncodingException e) {
            throw new XmlSerializationException(e, response);
        }

        return result;
    }

    public boolean matchesRootName(Class<?> pojoType, String xmlBody) {
        if (xmlBody == null || pojoType == null) {
            return false;
        }

        org.simpleframework.xml.Root xmlRootAnnotation = pojoType.getAnnotation(org.simpleframework.xml.Root.class);
        String xmlRootName = xmlRootAnnotation == null || xmlRootAnnotation.name() == null ? null : xmlRootAnnotation.name().toLowerCase();

        String pojoName = pojoType.getSimpleName().toLowerCase();
        String responseRootTagName = extractRootName(xmlBody);

        if (responseRootTagName == null) {
            // not found
            return false;
        } else {
            responseRootTagName = responseRootTagName.toLowerCase();
            if (xmlRootName != null && xmlRootName.equals(responseRootTagName)) {
                return true;
            }
        }

        boolean matches = pojoName.equals(responseRootTagName);

        return matches;
    }

    /**
     * Keeps the smallest positive value, so the -1 that indexOf returns on a miss is passed over
     * once any positive value is seen. For example {-1, 10, 5, -1, -1} gives 5, and all -1 gives
     * -1.
     */
    public final int minPositive(int... numbers) {
        int min = numbers[0];

        for (int i = 1; i < numbers.length; i++) {
            if (min > 0 && numbers[i] > 0) {
                min = Math.min(min, numbers[i]);
            } else {
                min = Math.max(min, numbers[i]);
            }
        }

        return min;
    }

    // Returns the name of the first element, skipping declarations and comments and
    // dropping any namespace prefix.
    public String extractRootName(String body) {
        // For example "<?xml version='1.0'?><!-- c --><a:Feed>" gives "Feed".
        int rootStart = body.indexOf('<');
        while (rootStart != -1) {
            if (body.charAt(rootStart + 1) != '?' && body.charAt(rootStart + 1) != '!') {
                break;
            }

            rootStart = body.indexOf('<', rootStart + 1);
        }

        if (rootStart != -1) {
            int rootEnd = findTagEnd(body, rootStart);
            // With no space, '>', newline, tab or carriage return after the '<', the end is not
            // positive and null is returned.
            if (rootEnd > 0) {
                String rootName = body.substring(rootStart + 1, rootEnd);
                int namespaceStart = rootName.indexOf(':');
                if (namespaceStart > 0) {
                    // strip out the element namespace, if any and use only the element name
                    rootName = rootName.substring(namespaceStart + 1);
                }
                return rootName;
            }
        }

        return null;
    }

    /**
     * The name ends at the first space, '>', newline, tab or carriage return after the '<'. For
     * example "<Order id='1'>" with start 0 gives 6, the space, so the name is "Order".
     */
    public final int findTagEnd(String body, int startIndex) {
        int[] endIdices = new int[] {
                body.indexOf(' ', startIndex + 1),
                body.indexOf('>', startIndex + 1),
                body.indexOf('\n', startIndex + 1),
                body.indexOf('\t', startIndex + 1),
                body.indexOf('\r', startIndex + 1)
        };

        return minPositive(endIdices);
    }

    /**
     * Logs at debug level a header with the URI and request id, then the body decoded as UTF-8 one
     * line per entry, then a footer line.
     */
    public final void logResponse(Request r, byte[] responseBody) {
        String body = new String(responseBody, Charset.forName("UTF-8"));
        logger.debug("========= RESPONSE from '" + r.getUri().toString() + "' called by request with id: " + r.getId());
        for (String line : body.split("\n")) {
            logger.debug(line);
        }
        logger.debug("=========================");
    }
}
