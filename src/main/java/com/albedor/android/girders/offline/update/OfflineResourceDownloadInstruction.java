/*
 * Download step that fetches its source through the shared application HTTP client instead of a
 * raw connection. getConnection sends a GET with retries turned off and returns the client's
 * response object. getContent and getResponseHaders both expect that object and unwrap it twice to
 * reach the inner Response. That inner response's body bytes give the content and the size, and
 * its headers give ETag and Last-Modified.
 */
package com.albedor.android.girders.offline.update;

import com.albedor.android.girders.core.concurrent.instruction_executor.DownloadInstruction;
import com.albedor.android.girders.core.network.http.HttpOptions;
import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpErrorException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.exception.ServiceInitializationException;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;
import com.albedor.android.girders.core.network.http.model.ResponseWithId;
import com.albedor.android.girders.core.serialization.SerializationException;

import app.network.HttpClientHolder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class OfflineResourceDownloadInstruction extends DownloadInstruction {

	private static final long serialVersionUID = 8351120859878662940L;

	/**
	 * Constructs a new DownloadInstruction.
	 * 
	 * @param source
	 *            the source
	 * @param destination
	 *            the destination
	 * @param totalSize
	 *            the total size
	 */
	public OfflineResourceDownloadInstruction(final String source, final String destination,
			final int totalSize) {
		super(source, destination, totalSize);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getConnection() throws IOException {
		URL url = new URL(this.source);
		url.toString();
		
		try {
			// The source is parsed as a URL first, so a malformed value fails early with
			// MalformedURLException before it becomes the request URI.
			Request request = new Request(new URI(url.toExternalForm()));
			HttpOptions options = new HttpOptions();
			// Retries are turned off for this one request through its own HttpOptions.
			options.setRetry(false);
			request.setRequestConfiguration(options);
			return HttpClientHolder.getInstance().getClient().get(request);
		} catch (URISyntaxException e) {
			// Each checked failure of the client call is rethrown unchecked, because getConnection
			// may declare only IOException.
			throw new RuntimeException(e);
		} catch (HttpCommunicationException e) {
			throw new RuntimeException(e);
		} catch (HttpTimeoutException e) {
			throw new RuntimeException(e);
		} catch (HttpErrorException e) {
			throw new RuntimeException(e);
		} catch (ServiceInitializationException e) {
			throw new RuntimeException(e);
		} catch (SerializationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public InputStream getContent(final Object connection) {
		
		// These casts throw ClassCastException unless connection is a ResponseWithId that wraps
		// another ResponseWithId, the shape this code expects from getConnection.
		ResponseWithId _rid = (ResponseWithId) connection;
		ResponseWithId _rid2 = (ResponseWithId) _rid.getWrappedResponse();
		
		byte[] responseData = _rid2.getWrappedResponse().getResponseData();
		
		// The whole body is already in memory, so the stream just reads that array; a null body
		// makes this constructor throw NullPointerException.
		return new ByteArrayInputStream(responseData);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void getResponseHaders(final Object connection) {
		
		Response _cr = ((ResponseWithId) ((ResponseWithId) connection).getWrappedResponse()).getWrappedResponse();

		byte[] responseData = _cr.getResponseData();
		// The total size is replaced only when a body exists, by its byte length, so a 2048-byte
		// body gives 2048; otherwise the value from the constructor stays.
		if (responseData != null)
			setTotalSize(responseData.length);
		
		String firstETag = _cr.getHeader("ETag");
		String firstLastModified = _cr.getHeader("Last-Modified");
		this.getInstructionsContext();
		// always ends with a NullPointerException
		throw null;
	}
}
