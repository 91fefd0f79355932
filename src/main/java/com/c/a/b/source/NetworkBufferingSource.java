/*
 * Decorates another downloader by always fetching the stream from the wrapped source first, then
 * wrapping it in a FlushedInputStream only when the URI's scheme is HTTP or HTTPS; streams for
 * every other scheme are returned unchanged.
 */
package com.c.a.b.source;

import com.nostra13.universalimageloader.core.assist.FlushedInputStream;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps {@link java.io.InputStream streams} of network (HTTP/HTTPS) URIs in a {@link FlushedInputStream}
 */
public class NetworkBufferingSource implements ImageDownloader {

	private final ImageDownloader source;

	public NetworkBufferingSource(ImageDownloader source) {
		this.source = source;
	}

	@Override
	public InputStream getStream(String uri, Object extra) throws IOException {
		// The stream is requested before the scheme is checked, so an IOException from the wrapped
		// source reaches the caller for any scheme.
		InputStream imageStream = source.getStream(uri, extra);
		Scheme scheme = Scheme.ofUri(uri);
		switch (scheme) {
			case HTTP:
			case HTTPS:
				imageStream = new FlushedInputStream(imageStream);
				break;
		}
		return imageStream;
	}
}
