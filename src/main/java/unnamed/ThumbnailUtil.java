/*
 * Decodes an image file and scales it to a 150-pixel-wide thumbnail that keeps its aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ThumbnailUtil {

	/**
	 * WeChat's thumbnail: the cached image scaled to 150 px wide, null when it does not decode.
	 */
	public static Bitmap decodeThumbnail(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return null;
		}
		// Integer math: a 600x400 image gives a height of 150*400/600 = 100.
		return Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / bitmap.getWidth(), true);
	}
}
