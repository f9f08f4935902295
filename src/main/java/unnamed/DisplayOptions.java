/*
 * Immutable per-request image options, copied field by field from a DisplayOptionsBuilder, so
 * later changes to the builder do not affect them.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * How ImageLoader.displayImage keeps and decodes one image; made by DisplayOptionsBuilder.
 */
public final class DisplayOptions {

	final boolean cacheInMemory;
	final boolean cacheOnDisk;
	/**
	 * NONE decodes at full size; any other value lets decode halve the image while it still covers
	 * the view.
	 */
	final ImageScaleType scaleType;
	final Bitmap.Config bitmapConfig;

	DisplayOptions(DisplayOptionsBuilder builder) {
		cacheInMemory = builder.cacheInMemory;
		cacheOnDisk = builder.cacheOnDisk;
		scaleType = builder.scaleType;
		bitmapConfig = builder.bitmapConfig;
	}
}
