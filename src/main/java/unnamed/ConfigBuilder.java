/*
 * Mutable holder of image loader settings. Callers assign the fields directly and pass the builder
 * to the ImageLoaderConfig constructor, which copies only the pool size, priority, caches,
 * downloader, queue order and default options.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * The image loader's settings, set field by field (see AppApplication) and handed to
 * ImageLoaderConfig. The memory and disk cache sizes, file count and namer only serve to build
 * the caches when none is given.
 */
public final class ConfigBuilder {

	public Context context;
	/**
	 * Used as both the core and the maximum size of the loader's thread pool.
	 */
	public int threadPoolSize = 3;
	/** A java.lang.Thread priority for the loader's threads. */
	public int threadPriority = Thread.NORM_PRIORITY - 2;
	public MemoryCache memoryCache;
	public int memoryCacheSize;
	/**
	 * Not copied into ImageLoaderConfig.
	 */
	public boolean denyCacheImageMultipleSizesInMemory;
	public int diskCacheSize;
	public int diskCacheFileCount;
	public FileNameGenerator diskCacheFileNameGenerator;
	public DiskCache diskCache;
	public ImageDownloader downloader;
	/**
	 * FIFO serves requests in arrival order; LIFO makes ImageLoader serve the newest first.
	 */
	public QueueProcessingType tasksProcessingType = QueueProcessingType.FIFO;
	public DisplayOptions defaultDisplayImageOptions;

	public ConfigBuilder(Context context) {
		this.context = context;
	}
}
