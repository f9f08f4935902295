/*
 * Configures the image loader once per process when the application starts. It fills a
 * ConfigBuilder with thread, memory cache, disk cache, downloader and queue settings, and replaces
 * any option still unset with a default. It then builds an ImageLoaderConfig and passes it to the
 * ImageLoader singleton. The disk cache lives in a "BaiNian" folder under external storage when
 * that is mounted, or under the app's internal cache directory otherwise.
 */
package com.evtalio.bainian.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

import unnamed.BaseDiskCache;
import unnamed.CacheKeyTracker;
import unnamed.ConfigBuilder;
import unnamed.DisplayOptionsBuilder;
import unnamed.FileCountLimitedDiskCache;
import unnamed.FileNameGenerator;
import unnamed.HashCodeFileNameGenerator;
import unnamed.ImageDownloader;
import unnamed.ImageLoader;
import unnamed.ImageLoaderConfig;
import unnamed.Logger;
import unnamed.MemoryCache;
import unnamed.MemoryCacheChain;
import unnamed.Md5FileNameGenerator;
import unnamed.SizeBoundMemoryCache;
import unnamed.SizeLimitedDiskCache;
import unnamed.StorageUtils;
import unnamed.UnlimitedDiskCache;

public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ConfigBuilder builder = new ConfigBuilder(getApplicationContext());
        builder.threadPoolSize = 5;
        builder.threadPriority = 3;
        // The warning is logged only if a memory cache object is already set; the size set next is
        // used only when the memory cache is built from it further down.
        if (builder.memoryCache != null) {
            Logger.log(5, null, "You already have set memory cache. This method call will make no effect.", new Object[0]);
        }
        // 4194304 is 4 × 1024 × 1024; denying multiple sizes makes the default memory cache below
        // wrap the size-bound cache with a key tracker.
        builder.memoryCacheSize = 4194304;
        builder.denyCacheImageMultipleSizesInMemory = true;

        // The mounted state is checked on each start, so the cache folder can move between
        // external and internal storage from one run to the next.
        String strCacheFile =
            Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory().getPath() : getCacheDir().getPath();
        final String cacheFile = strCacheFile + File.separator + "BaiNian";
        File cache = new File(cacheFile);
        if (!cache.exists() || !cache.isDirectory()) {
            cache.mkdirs();
        }
        // Cached files are named from the MD5 of the image URI, so one URI always maps to the same
        // file name.
        final Md5FileNameGenerator fileNamer = new Md5FileNameGenerator();
        final UnlimitedDiskCache diskCache = new UnlimitedDiskCache(cache, fileNamer);
        // These three checks only log: an explicitly set disk cache takes the place of any size,
        // file-count or name-generator setting on the builder.
        if (builder.diskCacheSize > 0) {
            Logger.log(5, null, "This method's call overlaps discCacheSize() method call", new Object[0]);
        }
        if (builder.diskCacheFileCount > 0) {
            Logger.log(5, null, "This method's call overlaps discCacheFileCount() method call", new Object[0]);
        }
        if (builder.diskCacheFileNameGenerator != null) {
            Logger.log(5, null, "This method's call overlaps discCacheFileNameGenerator() method call", new Object[0]);
        }
        builder.diskCache = diskCache;
        builder.downloader = new ImageDownloader(10000, 15000);
        // LIFO makes the most recently queued load run first.
        builder.tasksProcessingType = QueueProcessingType.LIFO;

        // 补全未设置的默认配置
        if (builder.diskCache == null) {
            // A positive size limit wins, then a positive file count, else an unlimited cache. For
            // example, size 0 and count 100 gives a file-count cache of 100 files in the
            // individual cache directory.
            if (builder.diskCacheFileNameGenerator == null) {
                builder.diskCacheFileNameGenerator = new HashCodeFileNameGenerator();
            }
            Context context = builder.context;
            FileNameGenerator fileNameGenerator = builder.diskCacheFileNameGenerator;
            int diskCacheSize = builder.diskCacheSize;
            int diskCacheFileCount = builder.diskCacheFileCount;
            BaseDiskCache defaultDiskCache;
            if (diskCacheSize > 0) {
                File cacheDir = StorageUtils.getIndividualCacheDirectory(context);
                defaultDiskCache = new SizeLimitedDiskCache(cacheDir, fileNameGenerator, diskCacheSize);
            } else if (diskCacheFileCount > 0) {
                File cacheDir = StorageUtils.getIndividualCacheDirectory(context);
                defaultDiskCache = new FileCountLimitedDiskCache(cacheDir, fileNameGenerator, diskCacheFileCount);
            } else {
                File cacheDir = StorageUtils.getCacheDirectory(context);
                defaultDiskCache = new UnlimitedDiskCache(cacheDir, fileNameGenerator);
            }
            builder.diskCache = defaultDiskCache;
        }
        // This block runs only when no memory cache object was set. With denyMultipleSizes the
        // size-bound cache is combined with a CacheKeyTracker in a MemoryCacheChain; otherwise it
        // is used alone.
        if (builder.memoryCache == null) {
            int memoryCacheSize = builder.memoryCacheSize;
            boolean denyMultipleSizes = builder.denyCacheImageMultipleSizesInMemory;
            SizeBoundMemoryCache sizeBoundCache = new SizeBoundMemoryCache(memoryCacheSize);
            MemoryCache memoryCache;
            if (denyMultipleSizes) {
                CacheKeyTracker keyTracker = new CacheKeyTracker();
                memoryCache = new MemoryCacheChain(sizeBoundCache, keyTracker);
            } else {
                memoryCache = sizeBoundCache;
            }
            builder.memoryCache = memoryCache;
        }
        if (builder.downloader == null) {
            builder.downloader = new ImageDownloader();
        }
        if (builder.defaultDisplayImageOptions == null) {
            builder.defaultDisplayImageOptions = new DisplayOptionsBuilder().build();
        }

        // This must come after every builder field is set, since the config is built from the
        // builder here and the loader is initialised with it.
        ImageLoaderConfig config = new ImageLoaderConfig(builder);
        ImageLoader.getInstance().init(config);
    }
}
