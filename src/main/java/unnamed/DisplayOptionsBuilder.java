/*
 * Mutable builder for DisplayOptions. Both cache flags start false, so an image is kept neither in
 * memory nor on disk unless they are set.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/** Set the fields, then build(). */
public final class DisplayOptionsBuilder {

	public boolean cacheInMemory;
	public boolean cacheOnDisk;
	/**
	 * Defaults to power-of-two downsampling.
	 */
	public ImageScaleType scaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
	public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	public DisplayOptions build() {
		return new DisplayOptions(this);
	}
}
