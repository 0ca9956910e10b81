package com.albedor.android.girders.core.network.http.model;

import com.albedor.android.girders.core.network.http.HttpOptions;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Instances of this class contains all information describing an HTTP request.
 */
public class Request {

	private String cacheIdentifier;
	private String charset;
	private String contentType;
	private Map<String, String> headers;
	private String id;
	private byte[] postData;
	private HttpOptions requestConfiguration;
	private List<Pair<Class< ? >, Boolean>> responseModels;
	private URI uri;

	/**
	 * Creates a new Request object with random identifier.
	 */
	public Request() {
		// Each request built without an explicit id gets its own random UUID string as identifier.
		id = UUID.randomUUID().toString();
	}

	/**
	 * Creates a new Request object with random identifier.
	 * 
	 * @param uri
	 *            request URI
	 */
	public Request(final URI uri) {
		id = UUID.randomUUID().toString();
		this.uri = uri;
	}

	/**
	 * Creates a new Request object with given identifier.
	 * 
	 * @param id
	 *            request identifier
	 * @param uri
	 *            request URI
	 */
	public Request(final String id, final URI uri) {
		// The id is stored as given; a null id is kept and not replaced by a random one.
		this.id = id;
		this.uri = uri;
	}

	/**
	 * Returns the cache identifier used to store and recognize cached data
	 * corresponding to this request. It is the same as the request URI if not
	 * set.
	 * 
	 * @return the cache identifier
	 */
	public String getCacheIdentifier() {
		// Falls back to the URI string, so this throws NullPointerException when neither a cache
		// identifier nor a URI has been set.
		return cacheIdentifier == null ? uri.toString() : cacheIdentifier;
	}

	/**
	 * Returns the charset of the POST data.
	 * 
	 * @return The charset of the POST data.
	 */
	public String getCharset() {
		return charset;
	}

	/**
	 * Returns the content type of the POST data.
	 * 
	 * @return The content type of the POST data.
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * Returns a map of HTTP headers in which case sensitive keys are mapped to
	 * their values.
	 * 
	 * @return headers
	 */
	public Map<String, String> getHeaders() {
		// The map is created on first access so callers can add headers straight into it; later
		// calls return the same instance until setHeaders replaces it.
		if (headers == null) {
			headers = new HashMap<String, String>();
		}
		return headers;
	}

	/**
	 * Returns this request identifier.
	 * 
	 * @return request identifier
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns the POST data.
	 * 
	 * @return The POST data.
	 */
	public byte[] getPostData() {
		return postData;
	}

	/**
	 * Returns the request configuration associated with this request.
	 * 
	 * @return request configuration
	 */
	public HttpOptions getRequestConfiguration() {
		return requestConfiguration;
	}

	/**
	 * Returns the list of response model classes.
	 * 
	 * @return response models
	 */
	public List<Pair<Class< ? >, Boolean>> getResponseModels() {
		// Created on first access like the headers, so entries added to the returned list stay on
		// this request.
		if (responseModels == null) {
			responseModels = new ArrayList<Pair<Class< ? >, Boolean>>();
		}
		return responseModels;
	}

	/**
	 * Returns the URI used for this request.
	 * 
	 * @return uri
	 */
	public URI getUri() {
		return uri;
	}

	/**
	 * Sets the cache identifier used to store and recognize cached data
	 * corresponding to this request.
	 * 
	 * @param cacheIdentifier
	 *            the cache identifier
	 */
	public void setCacheIdentifier(final String cacheIdentifier) {
		this.cacheIdentifier = cacheIdentifier;
	}

	/**
	 * Sets the charset of the POST data.
	 * 
	 * @param charset
	 *            The charset of the POST data.
	 */
	public void setCharset(final String charset) {
		this.charset = charset;
	}

	/**
	 * Sets the content type of the POST data.
	 * 
	 * @param contentType
	 *            The content type of the POST data.
	 */
	public void setContentType(final String contentType) {
		this.contentType = contentType;
	}

	/**
	 * Sets the headers from a map of HTTP headers in which case sensitive keys
	 * are mapped to their values. Setting this field will override any headers
	 * already added using the {@link #getHeaders()} method.
	 * 
	 * @param headers
	 *            the headers
	 */
	public void setHeaders(final Map<String, String> headers) {
		// Passing null makes the next getHeaders call start over with a new empty map.
		this.headers = headers;
	}

	/**
	 * Sets the request identifier.
	 * 
	 * @param id
	 *            request identifier
	 */
	public void setId(final String id) {
		this.id = id;
	}

	/**
	 * Sets the POST data.
	 */
	public void setPostData(final byte[] postData) {
		this.postData = postData;
	}

	/**
	 * Sets the request configuration to be associated with this request.
	 * 
	 * @param requestConfiguration
	 *            the request configuration
	 */
	public void setRequestConfiguration(final HttpOptions requestConfiguration) {
		this.requestConfiguration = requestConfiguration;
	}

	/**
	 * Sets the URI used for this request.
	 * 
	 * @param uri
	 *            request URI
	 */
	public void setUri(final URI uri) {
		this.uri = uri;
	}

}
