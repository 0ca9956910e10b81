/*
 * Gathers the settings for one HTTP request: content type, charset, method, URL, and a request
 * template. It also holds replacement values for the body and headers, the response model class,
 * and the activity and HttpStack to use. Callers fill the fields through setters, and the sending
 * code reads them back. No validation happens here, apart from upper-casing the method.
 */
package com.albedor.android.mbanking.base.service.model;

import android.app.Activity;

import com.albedor.android.girders.core.network.http.HttpStack;

import java.util.Map;

public class PostRequestParams {

	private String contentType;
	private String charset;
	private String requestMethod;
	private String url;
	private String requestTemplate;
	/**
	 * Each value produces its text through getReplacementValue, so the chosen implementation
	 * decides whether and how it is escaped.
	 */
	private Map<String, MustacheReplacementValue> replacementMap;
	private Map<String, MustacheReplacementValue> headerMap;
	/**
	 * This is the class the response is expected to map to, for example
	 * PermissionAndDefaultResponse.
	 */
	private Class<?> modelClass;
	private Activity context;
	private boolean handleExceptionElement;
	private boolean isLogoutRequest;
	private HttpStack http;
	/**
	 * Common headers are on unless switched off, and deactivation exceptions are not ignored
	 * unless this is set; the other flags start false.
	 */
	private boolean putCommonHeaders = true;
	private boolean ignoreDeactivationException = false;

	public PostRequestParams() {
	}

	public String getCharset() {
		return charset;
	}

	public String getContentType() {
		return contentType;
	}

	public Activity getContext() {
		return context;
	}

	public Map<String, MustacheReplacementValue> getHeaderMap() {
		return headerMap;
	}

	public HttpStack getHttp() {
		return http;
	}

	public Class<?> getModelClass() {
		return modelClass;
	}

	public Map<String, MustacheReplacementValue> getReplacementMap() {
		return replacementMap;
	}

	public String getRequestMethod() {
		return requestMethod;
	}

	public String getRequestTemplate() {
		return requestTemplate;
	}

	public String getUrl() {
		return url;
	}

	public boolean isHandleExceptionElement() {
		return handleExceptionElement;
	}

	public boolean isIgnoreDeactivationException() {
		return ignoreDeactivationException;
	}

	public boolean isLogoutRequest() {
		return isLogoutRequest;
	}

	public boolean isPutCommonHeaders() {
		return putCommonHeaders;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	public void setHandleExceptionElement(boolean handleExceptionElement) {
		this.handleExceptionElement = handleExceptionElement;
	}

	public void setHeaderMap(Map<String, MustacheReplacementValue> headerMap) {
		this.headerMap = headerMap;
	}

	public void setHttp(HttpStack http) {
		this.http = http;
	}

	public void setIgnoreDeactivationException(boolean ignoreDeactivationException) {
		this.ignoreDeactivationException = ignoreDeactivationException;
	}

	public void setLogoutRequest(boolean isLogoutRequest) {
		this.isLogoutRequest = isLogoutRequest;
	}

	public void setModelClass(Class<?> modelClass) {
		this.modelClass = modelClass;
	}

	public void setPutCommonHeaders(boolean putCommonHeaders) {
		this.putCommonHeaders = putCommonHeaders;
	}

	public void setReplacementMap(Map<String, MustacheReplacementValue> replacementMap) {
		this.replacementMap = replacementMap;
	}

	public void setRequestMethod(String requestMethod) {
		// The method is upper-cased, so "post" is stored as "POST"; null stays null.
		this.requestMethod = (requestMethod != null) ? requestMethod.toUpperCase() : requestMethod;
	}

	public void setRequestTemplate(String requestTemplate) {
		this.requestTemplate = requestTemplate;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
