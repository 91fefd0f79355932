/*
 * Wraps the shared Universal Image Loader so image views can be filled from a URL or from a
 * resource id that a resolver turns into a URL. Constructing a helper calls initImageLoader, which
 * configures the loader once per process and picks the disk-cache file namer from
 * AppConfig.pushEnabled. That namer is kept in a static field for addFileToDiskCache. setCacheMode
 * chooses a displayer and a stub drawable and builds this instance's display options. The display
 * methods reuse those options, or build fresh ones when another stub is asked for, and all of them
 * end in displayByUrlWithOptions.
 */
package com.torbevio.love.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.torbevio.love.AppConfig;
import com.torbevio.love.R;
import com.torbevio.love.common.image.UrlResolver;
import com.torbevio.love.common.util.FileUtil;
import com.torbevio.love.common.util.Logger;

import java.io.File;

public class ImageLoaderHelper {

	private static final String TAG = ImageLoaderHelper.class.getSimpleName();

	private ImageLoader imageLoader;
	
	private static ImageLoaderConfiguration imageLoaderConfig;
	/**
	 * Set only by the initImageLoader call that actually initializes the loader.
	 * addFileToDiskCache needs it so that its copied files are named the way the loader names
	 * them.
	 */
	private static FileNameGenerator diskCacheNamer;
	/**
	 * Stub drawable id from setCacheMode, 0 until then. displayByUrlStub compares against it to
	 * decide whether displayOptions can be reused.
	 */
	private int defaultStub = 0;
	/**
	 * The displayer that buildOptions puts into every options object it builds. Options built
	 * earlier keep the displayer they were built with.
	 */
	private BitmapDisplayer cacheMode = DefaultConfigurationFactory.createBitmapDisplayer();
	/**
	 * Stays null until setCacheMode is called, and is passed on as it is before then.
	 */
	private DisplayImageOptions displayOptions;
	/**
	 * Loader-wide defaults handed to the configuration in initImageLoader, with fixed stub, empty
	 * and error drawables and both caches on.
	 */
	private static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error)
			.cacheInMemory().cacheOnDisc().build();
	/**
	 * Set only by the deprecated three-argument constructor. When it is null, displayByResIdStub
	 * passes an empty URL.
	 */
	private UrlResolver resolver;

	public ImageLoaderHelper(Context context) {
		imageLoader = ImageLoader.getInstance();
		initImageLoader(context);
	}

	/**
	 * typeRatio and borderWidth are ignored.
	 */
	@Deprecated
	public ImageLoaderHelper(Context context, int typeRatio, int borderWidth) {
		this(context);
	}

	/**
	 * defCornerSize is ignored. Only the resolver is kept.
	 */
	@Deprecated
	public ImageLoaderHelper(Context context, UrlResolver skinner, int defCornerSize) {
		resolver = skinner;
		imageLoader = ImageLoader.getInstance();
		initImageLoader(context);
	}

	@Deprecated
	public void setAutoScale(boolean enable) {
	}

	/**
	 * multiLevel 1, 2 and 3 select specific modes. Any other value uses
	 * DefaultConfigurationFactory.createBitmapDisplayer().
	 */
	public void setCacheMode(int stub, int multiLevel) {
		// The stub is stored before the options are built, so later displayByUrlStub calls with
		// this same stub reuse displayOptions.
		defaultStub = stub;
		cacheMode = null;
		switch (multiLevel) {
		case 1:
			cacheMode = new SimpleBitmapDisplayer();
			break;
		case 2:
			cacheMode = new RoundedBitmapDisplayer(10);
			break;
		case 3:
			cacheMode = new FadeInBitmapDisplayer(1000);
			break;
		default:
			cacheMode = DefaultConfigurationFactory.createBitmapDisplayer();
			break;
		}
		// With pushEnabled, only the empty-URI state uses the given stub, and loading and failure
		// keep the shared stub and error drawables. Otherwise all three states show the given
		// stub.
		if (AppConfig.pushEnabled) {
			displayOptions = buildOptions(new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.ic_stub)
					.showImageForEmptyUri(stub)
					.showImageOnFail(R.drawable.ic_error));
		} else {
			displayOptions = buildOptions(new DisplayImageOptions.Builder()
					.showStubImage(stub)
					.showImageForEmptyUri(stub)
					.showImageOnFail(stub));
		}
	}

	public void displayByResId(int resId, ImageView imageView) {
		displayByResIdStub(resId, imageView, defaultStub);
	}

	public void displayByResIdStub(int resId, ImageView imageView, int defStub) {
		// The resolver's result is cast to String.
		String url = resolver != null ? (String) resolver.resolve(resId) : "";
		displayByUrlStub(url, imageView, defStub);
	}

	public void displayByUrl(String url, ImageView imageView) {
		displayByUrlStub(url, imageView, defaultStub);
	}

	public void displayByUrlStub(String url, ImageView imageView, int stub) {
		DisplayImageOptions op = displayOptions;
		// Any stub other than defaultStub builds a new options object on every call, with that
		// stub for the loading, empty and failed states. For example, if defaultStub is still 0,
		// every call that passes a real stub builds new options.
		if (defaultStub != stub) {
			op = buildOptions(new DisplayImageOptions.Builder()
			.showStubImage(stub)
			.showImageForEmptyUri(stub)
			.showImageOnFail(stub));
		}
		displayByUrlWithOptions(url, imageView, op, null);
	}
	
	/**
	 * Completes any builder with the current displayer, memory and disk caching, a view reset
	 * before loading, RGB_565 bitmaps and integer sample-size scaling.
	 */
	private DisplayImageOptions buildOptions(DisplayImageOptions.Builder builder){
		return builder
				.displayer(cacheMode)
				.cacheInMemory().cacheOnDisc()
				.resetViewBeforeLoading()
				.bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
	}

	public void displayByUrlWithListener(String url, ImageView imageView, ImageLoadingListener listener) {
		displayByUrlWithOptions(url, imageView, displayOptions, listener);
	}

	public void displayByUrlWithOptions(String url, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
		imageLoader.displayImage(url, imageView, options, listener);
	}

	@Deprecated
	public void release() {
	}
	
	/**
	 * Copies a local file into the loader's disk cache under imageUri so that a later display of
	 * that URI can be served from disk. The directory comes from the file the disc cache currently
	 * maps imageUri to. The name comes from diskCacheNamer, and the copy is then registered with
	 * put. With pushEnabled, a second copy with a .dev suffix is written beside it.
	 */
	public void addFileToDiskCache(String imageUri, String src){
		Logger.debug(TAG, "addFileToHttpDiskCache, imageUri = " + imageUri + ",src = " + src);

		String fileName = diskCacheNamer.generate(imageUri);
		String farmat = imageLoader.getDiscCache().get(imageUri).getParentFile().getAbsolutePath() + "/" + fileName;
		
		FileUtil.copyFile(src, farmat);
		imageLoader.getDiscCache().put(imageUri, new File(farmat));
		if (AppConfig.pushEnabled) {
			farmat = farmat + ".dev";
			FileUtil.copyFile(src, farmat);
		}
	}

	/**
	 * Configures the shared loader only if it is not yet initialized, so every later helper reuses
	 * the first configuration. That configuration uses thread priority 3 and LIFO task order, so
	 * the newest requests run first. It also uses a 100 MB disk cache (1024*1024*100 bytes) and a
	 * weak-reference memory cache.
	 */
	public static void initImageLoader(Context context) {
		Logger.debug(TAG, "initImageLoader");
		if (!ImageLoader.getInstance()
				.isInited()) {
			imageLoaderConfig = null;
			ImageLoaderConfiguration.Builder imageLoaderBuilder = new ImageLoaderConfiguration.Builder(context)
					.threadPriority(3)
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.defaultDisplayImageOptions(defaultOptions)
					.discCacheSize(1024*1024*100);
			
			// With pushEnabled, cache file names are MD5-based and library logging is on.
			// Otherwise cache file names come from hash codes.
			if (AppConfig.pushEnabled) {
				diskCacheNamer = new Md5FileNameGenerator();
				imageLoaderConfig = imageLoaderBuilder
						.discCacheFileNameGenerator(diskCacheNamer)
						.memoryCache(new WeakMemoryCache())
						.enableLogging()
						.build();
			} else {
				diskCacheNamer = new HashCodeFileNameGenerator();
				imageLoaderConfig = imageLoaderBuilder.discCacheFileNameGenerator(diskCacheNamer)
						.memoryCache(new WeakMemoryCache())
						.build();
			}
			ImageLoader.getInstance()
					.init(imageLoaderConfig);
		}
	}
	
}
