package com.c.a.b.source;

import com.image.loader.core.common.BufferedStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps {@link java.io.InputStream streams} of network (HTTP/HTTPS) URIs in a {@link BufferedStream}
 */
public class NetworkBufferingSource implements StreamSource {

	private final StreamSource source;

	public NetworkBufferingSource(StreamSource source) {
		this.source = source;
	}

	@Override
	public InputStream getStream(String uri, Object extra) throws IOException {
		// The wrapped source is called before the scheme check, so every URI is opened there; only
		// HTTP and HTTPS streams get wrapped.
		InputStream imageStream = source.getStream(uri, extra);
		Scheme scheme = Scheme.ofUri(uri);
		switch (scheme) {
			case HTTP:
			case HTTPS:
				imageStream = new BufferedStream(imageStream);
				break;
		}
		return imageStream;
	}
}
