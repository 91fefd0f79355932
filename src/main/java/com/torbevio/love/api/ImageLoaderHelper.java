package com.torbevio.love.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.c.a.b.a_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.torbevio.love.AppConfig;
import com.torbevio.love.R;
import com.torbevio.love.common.image.UrlResolver;
import com.torbevio.love.common.util.FileUtil;
import com.torbevio.love.common.util.Logger;

import java.io.File;

/**
 * displayOptions is set only by setCacheMode, so call it before displayByUrl or
 * displayByUrlWithListener.
 */
public class ImageLoaderHelper {

	private static final String TAG = ImageLoaderHelper.class.getSimpleName();

	private com.c.a.b.f imageLoader;
	
	private static com.c.a.b.g imageLoaderConfig;
	private static com.c.a.a.a.b.a diskCacheNamer;
	private int defaultStub = 0;
	private com.c.a.b.c.a cacheMode;
	private d_2 displayOptions;
	private static d_2 defaultOptions = new e_2()
			.a(R.drawable.ic_stub)
			.b(R.drawable.ic_empty)
			.c(R.drawable.ic_error)
			.b().c().d();
	private UrlResolver resolver;

	public ImageLoaderHelper(Context context) {
		imageLoader = com.c.a.b.f.a();
		initImageLoader(context);
	}

	@Deprecated
	public ImageLoaderHelper(Context context, int typeRatio, int borderWidth) {
		this(context);
	}

	/**
	 * Only this constructor sets resolver. With the others, displayByResIdStub passes an empty
	 * url.
	 */
	@Deprecated
	public ImageLoaderHelper(Context context, UrlResolver skinner, int defCornerSize) {
		resolver = skinner;
		imageLoader = com.c.a.b.f.a();
		initImageLoader(context);
	}

	@Deprecated
	public void setAutoScale(boolean enable) {
	}

	/**
	 * multiLevel 1, 2 and 3 select specific modes. Any other value uses a_2.b().
	 */
	public void setCacheMode(int stub, int multiLevel) {
		defaultStub = stub;
		cacheMode = null;
		switch (multiLevel) {
		case 1:
			cacheMode = new com.c.a.b.c.b();
			break;
		case 2:
			cacheMode = new com.c.a.b.c.e(10);
			break;
		case 3:
			cacheMode = new com.c.a.b.c.c(1000);
			break;
		default:
			cacheMode = a_2.b();
			break;
		}
		// With pushEnabled, stub fills only the middle slot and fixed drawables fill the other
		// two. Otherwise stub fills all three.
		if (AppConfig.pushEnabled) {
			displayOptions = buildOptions(new e_2()
					.a(R.drawable.ic_stub)
					.b(stub)
					.c(R.drawable.ic_error));
		} else {
			displayOptions = buildOptions(new e_2()
					.a(stub)
					.b(stub)
					.c(stub));
		}
	}

	public void displayByResId(int resId, ImageView imageView) {
		displayByResIdStub(resId, imageView, defaultStub);
	}

	public void displayByResIdStub(int resId, ImageView imageView, int defStub) {
		String url = resolver != null ? (String) resolver.resolve(resId) : "";
		displayByUrlStub(url, imageView, defStub);
	}

	public void displayByUrl(String url, ImageView imageView) {
		displayByUrlStub(url, imageView, defaultStub);
	}

	public void displayByUrlStub(String url, ImageView imageView, int stub) {
		d_2 op = displayOptions;
		// A stub other than defaultStub builds fresh options on every call, using the current
		// cacheMode.
		if (defaultStub != stub) {
			op = buildOptions(new e_2()
			.a(stub)
			.b(stub)
			.c(stub));
		}
		displayByUrlWithOptions(url, imageView, op, null);
	}
	
	/**
	 * Both setCacheMode and per-call stubs use this, so they share cacheMode and RGB_565 decoding
	 * (2 bytes per pixel, no alpha).
	 */
	private d_2 buildOptions(e_2 builder){
		return builder
				.a(cacheMode)
				.b().c()
				.a()
				.a(Bitmap.Config.RGB_565)
                .a(com.c.a.b.a.e.IN_SAMPLE_INT)
                .d();
	}

	public void displayByUrlWithListener(String url, ImageView imageView, com.c.a.b.a.d listener) {
		displayByUrlWithOptions(url, imageView, displayOptions, listener);
	}

	public void displayByUrlWithOptions(String url, ImageView imageView, d_2 options, com.c.a.b.a.d listener) {
		imageLoader.a(url, imageView, options, listener);
	}

	@Deprecated
	public void release() {
	}
	
	/**
	 * diskCacheNamer is static and assigned only inside initImageLoader's setup block, so that
	 * block must have run in this process.
	 */
	public void addFileToDiskCache(String imageUri, String src){
		Logger.debug(TAG, "addFileToHttpDiskCache, imageUri = " + imageUri + ",src = " + src);

		// The name must come from the same namer the loader was configured with. Otherwise later
		// lookups by imageUri miss the copied file.
		String fileName = diskCacheNamer.a(imageUri);
		String farmat = imageLoader.c().a().getAbsolutePath() + "/" + fileName;
		
		FileUtil.copyFile(src, farmat);
		imageLoader.c().a(imageUri, new File(farmat));
		// With pushEnabled, a second copy with a ".dev" suffix is written beside the first.
		if (AppConfig.pushEnabled) {
			farmat = farmat + ".dev";
			FileUtil.copyFile(src, farmat);
		}
	}

	/**
	 * The whole block is skipped when the check on the shared instance is true. diskCacheNamer and
	 * imageLoaderConfig change only inside it.
	 */
	public static void initImageLoader(Context context) {
		Logger.debug(TAG, "initImageLoader");
		if (!com.c.a.b.f.a()
				.b()) {
			imageLoaderConfig = null;
			// 1024*1024*100 = 104,857,600 bytes, i.e. 100 MiB.
			com.c.a.b.h imageLoaderBuilder = new com.c.a.b.h(context)
					.a(3)
					.a(com.c.a.b.a.i.LIFO)
					.a(defaultOptions)
					.b(1024*1024*100);
			
			if (AppConfig.pushEnabled) {
				diskCacheNamer = new com.c.a.a.a.b.d();
				imageLoaderConfig = imageLoaderBuilder
						.a(diskCacheNamer)
						.a(new com.c.a.a.b.a.d())
						.a()
						.b();
			} else {
				diskCacheNamer = new com.c.a.a.a.b.c();
				imageLoaderConfig = imageLoaderBuilder.a(diskCacheNamer)
						.a(new com.c.a.a.b.a.d())
						.b();
			}
			com.c.a.b.f.a()
					.a(imageLoaderConfig);
		}
	}
	
}
