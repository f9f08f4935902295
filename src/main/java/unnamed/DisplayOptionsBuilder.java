package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Set the fields, then build(): d = cache in memory, e = cache on disk, f = how the image is
 * scaled to its view, g = the bitmap's pixel format.
 */
public final class DisplayOptionsBuilder {

	public boolean d;
	public boolean e;
	public ImageScaleType f = ImageScaleType.IN_SAMPLE_POWER_OF_2;
	public Bitmap.Config g = Bitmap.Config.ARGB_8888;

	public DisplayOptions build() {
		return new DisplayOptions(this);
	}
}
