/*
 * Covers the network and image layers without driving a whole screen where possible. The image
 * test runs the home screen against ApiServer and follows one image from download to the disk and
 * memory caches. The session tests call ActivityHelper directly and use ApiServer's hit counts and
 * client list to see when a key is registered and when a call is refused. The cache tests drive
 * the disk and memory caches on their own with small limits so each eviction can be traced by
 * hand.
 */
package bainian;

import static bainian.TestSupport.greeting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import bainian.host.ApiServer;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityHelper;
import unnamed.ArticleInfo;
import unnamed.AuthKey;
import unnamed.AuthKeyDao;
import unnamed.BannerItem;
import unnamed.CacheKeyTracker;
import unnamed.FileCountLimitedDiskCache;
import unnamed.ImageFileCache;
import unnamed.ImageLoader;
import unnamed.LimitedDiskCache;
import unnamed.Md5FileNameGenerator;
import unnamed.MemoryCacheChain;
import unnamed.SizeBoundMemoryCache;
import unnamed.SizeLimitedDiskCache;

@RunWith(RobolectricTestRunner.class)
public class ApiAndImagesTest {

	/**
	 * The Robolectric application, used where no activity is needed.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private static int hits(String path) {
		// How many requests ApiServer has counted for this path, 0 if it was never requested.
		return ApiServer.hits.getOrDefault(path, 0);
	}

	private static boolean shown(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable;
	}

	/**
	 * Only the article images of rows currently laid out; rows with no image view or a hidden one
	 * are skipped.
	 */
	private static List<ImageView> rowImages(ListView list) {
		List<ImageView> images = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			ImageView image = list.getChildAt(i).findViewById(R.id.article_image);
			if (image != null && image.isShown()) {
				images.add(image);
			}
		}
		return images;
	}

	private static int pixel(ImageView view) {
		// Top-left pixel of the displayed bitmap; the caller must already know the drawable is a
		// BitmapDrawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	/** Greeting and banner images are downloaded, shown, then served from the caches. */
	@Test
	public void imagesAreDownloadedShownAndCached() throws Exception {
		// Counted before startMain so the downloads made by the first load are included in the
		// difference.
		int before = hits("/img");
		MainActivity main = TestSupport.startMain();
		ListView list = MainActivity.getContentList(main);
		ImageLoader loader = MainActivity.getImageLoader(main);
		List<BannerItem> banners = MainActivity.getItemList(main);
		ImageView banner = ((View) MainActivity.getBannerViews(main).get(0)).findViewById(R.id.banner_item_img);
		ImageView page = ((View) MainActivity.getBannerViews(main).get(1)).findViewById(R.id.banner_item_img);
		// Loads the second banner's image into its page directly, so the wait below covers both
		// banners.
		loader.displayImage(banners.get(1).imageUrl, page, MainActivity.getDisplayOptions(main));
		TestSupport.waitFor(() -> shown(banner) && shown(page) && !rowImages(list).isEmpty() && rowImages(list).stream().allMatch(ApiAndImagesTest::shown));
		// The whole first banner bitmap has one colour, so the top-left pixel identifies it.
		assertEquals(0xffc62828, pixel(banner));
		ImageView row = rowImages(list).get(0);
		ArticleInfo article = (ArticleInfo) list.getItemAtPosition(list.getPositionForView(row));
		// The greeting's image field is a hex RGB string; OR-ing in 0xff000000 makes it opaque
		// ARGB, for example "1e88e5" gives 0xff1e88e5.
		assertEquals(0xff000000 | Integer.parseInt(greeting(article.id).image, 16), pixel(row));
		int downloaded = hits("/img");
		// At least three images were fetched: the two banners and one row image.
		assertTrue(downloaded >= before + 3);
		String url = banners.get(0).imageUrl;
		ImageView disk = new ImageView(main), memory = new ImageView(main);
		// Both views get the same 64x20 size so the loader derives the same target size, and
		// therefore the same memory cache key, for both.
		disk.setLayoutParams(new ViewGroup.LayoutParams(64, 20));
		memory.setLayoutParams(disk.getLayoutParams());
		loader.displayImage(url, disk, MainActivity.getDisplayOptions(main));
		// No bitmap of this size is in memory yet, so the first display is not immediate; it is
		// read from the disk cache in the background.
		assertFalse(shown(disk));
		TestSupport.waitFor(() -> shown(disk));
		loader.displayImage(url, memory, MainActivity.getDisplayOptions(main));
		// The second view of the same size is filled at once from memory, and the unchanged hit
		// count shows neither display downloaded again.
		assertTrue(shown(memory));
		assertEquals(downloaded, hits("/img"));
		assertNotNull(new ImageFileCache(main).getCachedFile(url));
	}

	/** One register, signed calls, and after 1007 and clearSession a new register. */
	@Test
	public void sessionRegistersOnceAndAgainAfter1007() throws Exception {
		ApiServer.start();
		ActivityHelper api = new ActivityHelper(context);
		int keys = hits("/key");
		assertEquals("200", api.fetchHomeData().code);
		assertEquals("200", api.fetchArticles("1", "1", "10", "1").code);
		// Two calls caused exactly one key registration.
		assertEquals(keys + 1, hits("/key"));
		// Emptying ApiServer's client list makes it forget the key, so the next call is refused
		// with 1007 until clearSession makes the client register again.
		ApiServer.clients.clear();
		assertEquals("1007", api.fetchHomeData().code);
		api.clearSession();
		assertEquals("200", api.fetchHomeData().code);
		assertEquals(keys + 2, hits("/key"));
	}

	/** The server accepts only calls signed with the client's own key, non-ASCII values included. */
	@Test
	public void signatureIsCheckedAgainstTheKey() throws Exception {
		ApiServer.start();
		ActivityHelper api = new ActivityHelper(context);
		int sent = ApiServer.feedback.size();
		// The text holds non-ASCII characters, an ampersand and an equals sign, so a signature
		// built over wrongly encoded values would be refused.
		assertEquals("200", api.sendFeedback("新年好 & a=b", "m", "2", "15", "1.0", "wifi", "id").code);
		assertEquals("新年好 & a=b", ApiServer.feedback.get(sent).get("text"));
		AuthKeyDao dao = new AuthKeyDao(context);
		dao.open();
		String clientId = dao.getAuthKey().clientId;
		// Keeps the client id but stores a different secret, so the server answers the next call
		// with 1007.
		dao.clearAuthKeys();
		dao.insertAuthKey(new AuthKey(clientId, "wrong"));
		dao.close();
		assertEquals("1007", api.fetchHomeData().code);
	}

	private static File save(LimitedDiskCache cache, String uri, int bytes) throws Exception {
		// The 10 ms pause gives each file a later time stamp, so the least recently used order can
		// be told apart.
		Thread.sleep(10);
		File file = cache.getFile(uri);
		Files.write(file.toPath(), new byte[bytes]);
		// onFileSaved is where the cache checks its limit and may delete older files.
		cache.onFileSaved(file);
		return file;
	}

	/** The disk caches drop the least recently used file once past their limit; getFile makes a file recent. */
	@Test
	public void diskCachesEvictTheLeastRecentlyUsed() throws Exception {
		File dir = new File(context.getCacheDir(), "disk");
		dir.mkdirs();
		Md5FileNameGenerator names = new Md5FileNameGenerator();
		// 250-byte limit: a and b give 200 bytes; c brings it to 300, so one file goes.
		// getFile("a") made a more recent, so b is the one deleted.
		LimitedDiskCache bySize = new SizeLimitedDiskCache(dir, names, 250);
		File a = save(bySize, "a", 100), b = save(bySize, "b", 100);
		Thread.sleep(10);
		bySize.getFile("a");
		File c = save(bySize, "c", 100);
		assertTrue(a.exists() && !b.exists() && c.exists());
		// A second cache over the same directory, limited to 2 files: with a, c and d present, a
		// (the oldest use) is deleted.
		LimitedDiskCache byCount = new FileCountLimitedDiskCache(dir, names, 2);
		File d = save(byCount, "d", 1);
		assertTrue(!a.exists() && c.exists() && d.exists());
	}

	private static Bitmap bitmap() {
		// 10x10 ARGB_8888 is 400 bytes.
		return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
	}

	/** The memory cache keeps one size per address and drops the oldest past its byte limit. */
	@Test
	public void memoryCacheKeepsOneSizeAndItsLimit() {
		// 4000 bytes fits all three bitmaps, so the first key disappears only because the tracker
		// keeps one size per address: the 20x20 key replaces the 10x10 key of a.png, while b.png's
		// entry stays.
		MemoryCacheChain chain = new MemoryCacheChain(new SizeBoundMemoryCache(4000), new CacheKeyTracker());
		Bitmap other = bitmap(), big = bitmap();
		chain.put("http://h/a.png_10x10", bitmap());
		chain.put("http://h/b.png_10x10", other);
		chain.put("http://h/a.png_20x20", big);
		assertNull(chain.get("http://h/a.png_10x10"));
		assertSame(big, chain.get("http://h/a.png_20x20"));
		assertSame(other, chain.get("http://h/b.png_10x10"));
		// 1000 bytes with 400-byte bitmaps: the third put brings the total to 1200, so "1", the
		// oldest, is dropped.
		SizeBoundMemoryCache cache = new SizeBoundMemoryCache(1000);
		cache.put("1", bitmap());
		cache.put("2", bitmap());
		cache.put("3", bitmap());
		// An entry dropped past the limit can still be returned until it is garbage collected, so
		// gc is run up to 20 times before the check.
		for (int i = 0; i < 20 && cache.get("1") != null; i++) {
			System.gc();
		}
		assertNull(cache.get("1"));
		assertNotNull(cache.get("2"));
		assertNotNull(cache.get("3"));
	}
}
