/*
 * Loads images into ImageViews through one shared instance that must be initialised before
 * displayImage. displayImage picks a target size and builds a memory key from the address and
 * size. It then either sets a cached bitmap at once or queues load on the thread pool. load fills
 * the disk cache file under a per-address lock when disk caching is on, decodes with power-of-two
 * sampling, caches the bitmap in memory and posts it to the main thread. waitingViews ties each
 * view to its latest address, so a recycled view only receives the image it last asked for.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shows an image address in an ImageView: from the memory cache at once, else on a worker thread
 * from the disk cache file (downloaded first when missing), decoded to the view's size and set on
 * the main thread.
 */
public final class ImageLoader {

	/**
	 * Created lazily under the class lock; init is still needed before use.
	 */
	private static ImageLoader instance;

	/**
	 * Null until init runs, so every other method needs init first.
	 */
	private ImageLoaderConfig config;
	/**
	 * Fixed-size pool; init shuts the previous one down, and that pool still runs the tasks
	 * already queued on it.
	 */
	private ExecutorService executor;
	/**
	 * Posts finished bitmaps to the main looper, the only thread that touches views and
	 * waitingViews.
	 */
	private Handler handler;
	// The address each view waits for. Used on the main thread only.
	private final Map<ImageView, String> waitingViews = new WeakHashMap<ImageView, String>();
	// One lock per address, so one download writes its file at a time.
	private final Map<String, Object> uriLocks = new ConcurrentHashMap<String, Object>();

	/**
	 * Synchronized so two threads cannot create two instances.
	 */
	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * Each call replaces the configuration, caches and threads of the previous one.
	 */
	public synchronized void init(final ImageLoaderConfig config) {
		if (executor != null) {
			executor.shutdown();
		}
		this.config = config;
		BlockingQueue<Runnable> queue;
		if (config.tasksProcessingType == QueueProcessingType.LIFO) {
			// The newest request is taken first.
			queue = new LinkedBlockingDeque<Runnable>() {
				@Override
				public boolean offer(Runnable r) {
					// ThreadPoolExecutor queues work through offer, so this override puts each new
					// task at the head, where workers take it first.
					return offerFirst(r);
				}
			};
		} else {
			queue = new LinkedBlockingQueue<Runnable>();
		}
		// Core and maximum sizes are equal, so the pool never grows past threadPoolSize and its
		// threads never time out; extra work waits in the queue.
		executor = new ThreadPoolExecutor(config.threadPoolSize, config.threadPoolSize, 0L, TimeUnit.MILLISECONDS, queue, r -> {
			Thread thread = new Thread(r, "image-loader");
			// The priority comes from the config; by default it is two below normal.
			thread.setPriority(config.threadPriority);
			// Idle workers must not keep the process alive.
			thread.setDaemon(true);
			return thread;
		});
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Package access for ImageFileCache; returns the disk cache of the current config.
	 */
	DiskCache getDiskCache() {
		return config.diskCache;
	}

	public void displayImage(final String uri, final ImageView view, DisplayOptions options) {
		// A null options argument falls back to the configured default.
		final DisplayOptions opts = options != null ? options : config.defaultDisplayImageOptions;
		DisplayMetrics screen = view.getResources().getDisplayMetrics();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Example: a MATCH_PARENT (-1) layout width on a view not yet measured (0) gives the
		// screen width.
		final int width = targetSize(params == null ? 0 : params.width, view.getWidth(), screen.widthPixels);
		final int height = targetSize(params == null ? 0 : params.height, view.getHeight(), screen.heightPixels);
		// The key includes the size, so the same address at another size is a separate memory
		// entry.
		final String key = CacheKeyTracker.key(uri, width, height);

		Bitmap cached = (Bitmap) config.memoryCache.get(key);
		if (cached != null) {
			// Removed so that a load still in flight for an older address will not overwrite this
			// bitmap later.
			waitingViews.remove(view);
			view.setImageBitmap(cached);
			return;
		}
		// Overwrites any earlier address for this view, which makes the earlier load skip setting
		// its bitmap.
		waitingViews.put(view, uri);
		// Size and key are fixed here before the task queues, so the worker never reads the view's
		// layout.
		executor.execute(() -> load(uri, view, opts, width, height, key));
	}

	/**
	 * Called by the screens in onDestroy: views stop waiting, so images still loading are cached
	 * but set on no view.
	 */
	public void clearWaitingViews() {
		waitingViews.clear();
	}

	/** An exact layout size first, then the measured size, then the screen's. */
	private static int targetSize(int layoutSize, int measuredSize, int screenSize) {
		if (layoutSize > 0) {
			return layoutSize;
		}
		return measuredSize > 0 ? measuredSize : screenSize;
	}

	/**
	 * Runs on a worker thread. An IOException is logged and leaves the view as it was; an
	 * undecodable image ends the task silently.
	 */
	private void load(final String uri, final ImageView view, DisplayOptions opts, int width, int height, String key) {
		try {
			byte[] data;
			if (opts.cacheOnDisk) {
				File file = config.diskCache.getFile(uri);
				// computeIfAbsent gives every thread the same lock object for an address. A second
				// load of that address therefore waits, then finds the file already written.
				synchronized (uriLocks.computeIfAbsent(uri, k -> new Object())) {
					// length() is 0 for a missing file too.
					if (file.length() == 0) {
						// Downloading to a side file and then renaming keeps a half-written image
						// from sitting at the cache path.
						File tmp = new File(file.getPath() + ".tmp");
						try (InputStream in = config.downloader.getStream(uri)) {
							Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
						}
						tmp.renameTo(file);
						// Tells the disk cache that a file was added.
						config.diskCache.onFileSaved(file);
					}
				}
				// Read outside the lock; any writer finished its file while holding the lock.
				data = Files.readAllBytes(file.toPath());
			} else {
				try (InputStream in = config.downloader.getStream(uri)) {
					// Without disk caching, every load downloads the image again.
					data = in.readAllBytes();
				}
			}
			final Bitmap bitmap = decode(data, width, height, opts);
			// A null bitmap ends the task without caching anything or touching the view.
			if (bitmap == null) {
				return;
			}
			if (opts.cacheInMemory) {
				// Stored under the size key even if the view has moved on, so a later request at
				// that size hits memory.
				config.memoryCache.put(key, bitmap);
			}
			handler.post(() -> {
				// Checked on the main thread, where waitingViews changes. A view that has since
				// asked for another address, or was cleared, keeps its current image.
				if (uri.equals(waitingViews.get(view))) {
					waitingViews.remove(view);
					view.setImageBitmap(bitmap);
				}
			});
		} catch (IOException e) {
			Logger.error(e);
		}
	}

	/**
	 * Every scale type but NONE halves the image while both sides stay at least the target's, so
	 * the bitmap is never smaller than its view.
	 */
	private static Bitmap decode(byte[] data, int width, int height, DisplayOptions opts) {
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		// The first pass reads only the image's dimensions into outWidth and outHeight.
		BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
		int sampleSize = 1;
		if (opts.scaleType != ImageScaleType.NONE) {
			// Example: a 1000x800 image for a 300x200 view. At size 2 it is 500x400, which still
			// covers the view; at size 4 its width of 250 falls below 300. sampleSize stays 2 and
			// the bitmap is 500x400.
			while (decodeOptions.outWidth / (sampleSize * 2) >= width
					&& decodeOptions.outHeight / (sampleSize * 2) >= height) {
				sampleSize *= 2;
			}
		}
		decodeOptions.inJustDecodeBounds = false;
		// The doubling keeps this a power of two, which the decoder applies exactly.
		decodeOptions.inSampleSize = sampleSize;
		decodeOptions.inPreferredConfig = opts.bitmapConfig;
		return BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
	}
}
