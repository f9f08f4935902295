/*
 * Immutable snapshot of the settings ImageLoader runs with, read through package-private fields.
 * Only the finished caches are taken, not the builder's sizes, file count or namer, so the caches
 * must already be set on the builder.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * The settings ImageLoader runs with, copied from a filled-in ConfigBuilder.
 */
public final class ImageLoaderConfig {

	final int threadPoolSize;
	final int threadPriority;
	final MemoryCache memoryCache;
	final DiskCache diskCache;
	final ImageDownloader downloader;
	final QueueProcessingType tasksProcessingType;
	final DisplayOptions defaultDisplayImageOptions;

	public ImageLoaderConfig(ConfigBuilder builder) {
		threadPoolSize = builder.threadPoolSize;
		threadPriority = builder.threadPriority;
		memoryCache = builder.memoryCache;
		diskCache = builder.diskCache;
		downloader = builder.downloader;
		tasksProcessingType = builder.tasksProcessingType;
		defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
	}
}
