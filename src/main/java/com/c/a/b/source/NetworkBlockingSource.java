package com.c.a.b.source;

import java.io.IOException;
import java.io.InputStream;

/**
 * Refuses network (HTTP/HTTPS) URIs with an {@link IllegalStateException}
 * and passes every other URI to the wrapped source.
 */
public class NetworkBlockingSource implements StreamSource {

	private final StreamSource source;

	public NetworkBlockingSource(StreamSource source) {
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
