/*
 * Plain HTTP fetcher for image addresses. The no-argument constructor uses a 5-second connect and
 * a 20-second read time-out. Each call opens a new connection and returns its buffered body
 * stream.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens an image address over HTTP with connect and read time-outs (milliseconds).
 */
public final class ImageDownloader {

	private final int connectTimeout;
	private final int readTimeout;

	public ImageDownloader() {
		this(5000, 20000);
	}

	public ImageDownloader(int connectTimeout, int readTimeout) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	/** The response body; the caller closes it. */
	public InputStream getStream(String uri) throws IOException {
		// The cast expects an http or https address; a connection for another scheme fails the
		// cast.
		HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		// getInputStream throws IOException on an error status, so callers never receive an error
		// body.
		return new BufferedInputStream(conn.getInputStream());
	}
}
