/*
 * Static helpers that parse strings with java.net.URI. On a URISyntaxException each one logs a
 * warning and returns a fallback instead of throwing.
 */
package url;

import java.net.URI;
import java.net.URISyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class UrlUtils {
	public static final Logger log = LoggerFactory.getLogger(UrlUtils.class);

	// Keeps scheme, host and port and drops the last path segment.
	public static String toBaseUrl(String possibleUrl)  {
		try{
			URI uri = new URI(possibleUrl);
			String scheme = uri.getScheme();
			String host = uri.getHost();
			// A missing scheme or host is raised as the same parse failure, so relative inputs
			// come back unchanged.
			if(scheme==null || host==null){
				throw new URISyntaxException(possibleUrl,"Invalid url, scheme or host is not defined");
			}
			int port = uri.getPort();
			String path = uri.getPath();
			// Query, fragment and user info are dropped. Path "/a/b/c" gives base path "/a/b", and
			// "/c" or an empty path gives an empty one; port -1 means no port, so none is written.
			int lastSlash = path.lastIndexOf('/');
			String basePath = lastSlash >= 0 ? path.substring(0, lastSlash) : "";

			return new StringBuilder(possibleUrl.length()).append(scheme)
						.append("://")
						.append(host)
						.append(port != -1 ? (":" + port) : "")
						.append(basePath)
						.toString();

		}catch (URISyntaxException ex){
			log.warn(possibleUrl + " is not valid url");
			return possibleUrl;
		}
	}

	/**
	 * The host of the URL, or null for a URL without host or one that cannot be parsed.
	 */
	public static String extractHost(String url) {
		try {
			return new URI(url).getHost();
		} catch (URISyntaxException e) {
			log.warn("Can not extract the host: " + url + " is not an url.", e);
			return null;
		}
	}

	public static boolean isAbsoluteUrl(String url) {
		try {
			return new URI(url).isAbsolute();
		} catch (URISyntaxException e) {
			log.warn("Can not check if url is absolute: "+ url +" is not an url.", e);
			return false;
		}
	}
}
