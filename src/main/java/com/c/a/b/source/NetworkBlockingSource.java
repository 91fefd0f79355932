package com.c.a.b.source;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Refuses network (HTTP/HTTPS) URIs with an {@link IllegalStateException}
 * and passes every other URI to the wrapped source.
 */
public class NetworkBlockingSource implements ImageDownloader {

	private final ImageDownloader source;

	public NetworkBlockingSource(ImageDownloader source) {
		this.source = source;
	}

	@Override
	public InputStream getStream(String uri, Object extra) throws IOException {
		// Only the scheme decides: HTTP and HTTPS never reach the wrapped source, so no stream is
		// opened for them.
		Scheme scheme = Scheme.ofUri(uri);
		switch (scheme) {
			case HTTP:
			case HTTPS:
				throw new IllegalStateException();
			default:
				return source.getStream(uri, extra);
		}
	}
}
