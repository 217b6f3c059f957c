/*
 * Runs two image-loader setups side by side. The logo cache keeps images in memory and on disk and
 * sends a plain Referer. The section-page cache keeps pages only on disk and sends per-source
 * cookies and headers. Callers run init first, then display or load through either cache, while
 * the key-based helpers read, write and clear the section-page disk store. Many public methods are
 * plain aliases that forward to one of these.
 */
package org.noear.ddcat.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.PageItem;

import java.io.File;
import java.io.FileInputStream;

/**
 * Keeps two separate caches. Logos are keyed by URL with a String referer as the extra. Section
 * pages are keyed by ref.url with PageData as the extra.
 */
public final class CoverLoader {
    /**
     * Logo store; its requests go through RefererImageDownloader.
     */
    private static DaoBase logoCache = new DaoBase();
    /**
     * Section-page store; its requests go through CookieImageDownloader. Every key-based helper
     * below acts on its disk cache.
     */
    private static DaoBase picCache = new DaoBase();
    /**
     * Holds the section-page configuration built in init.
     */
    static ImageLoaderConfiguration picLoader;

    /**
     * Wipes both disk stores; the memory caches are not touched.
     */
    public static void clearCaches() {
        logoCache.getDiskCache().clear();
        picCache.getDiskCache().clear();
    }

    /**
     * Both configurations are built the same way and differ only in folder and downloader. The
     * other methods rely on the caches this sets up.
     */
    public static void init(Context context) {
        File root = ThemeManager.getCacheRoot();
        File logoDir = new File(root, "comics_logo");
        DisplayImageOptions.Builder logoOptionsBuilder = new DisplayImageOptions.Builder();
        logoOptionsBuilder.cacheInMemory(true);
        logoOptionsBuilder.cacheOnDisk(true);
        DisplayImageOptions logoOptions = logoOptionsBuilder.build();
        // Thread pool size and priority are left at the library's defaults.
        ImageLoaderConfiguration.Builder logoConfigBuilder = new ImageLoaderConfiguration.Builder(context);
        // Keeps one decoded size per image in memory. Weak references let cached bitmaps be
        // reclaimed, and FIFO starts requests in arrival order.
        logoConfigBuilder.denyCacheImageMultipleSizesInMemory();
        // The disk cache is unlimited, has no reserve folder and names its files by the MD5 of the
        // key.
        ImageLoaderConfiguration.Builder logoConfig = logoConfigBuilder.memoryCache(new WeakMemoryCache()).tasksProcessingOrder(QueueProcessingType.FIFO)
                .diskCache(new UnlimitedDiskCache(logoDir, null, new Md5FileNameGenerator()));
        logoConfig.defaultDisplayImageOptions(logoOptions);
        logoConfig.imageDownloader(new RefererImageDownloader(context));
        ImageLoaderConfiguration logoLoader = logoConfig.build();
        logoCache.init(logoLoader);
        File picDir = new File(root, "comics_pics");
        DisplayImageOptions.Builder picOptionsBuilder = new DisplayImageOptions.Builder();
        picOptionsBuilder.cacheInMemory(true);
        picOptionsBuilder.cacheOnDisk(true);
        DisplayImageOptions picOptions = picOptionsBuilder.build();
        // Thread pool size and priority are left at the library's defaults.
        ImageLoaderConfiguration.Builder picConfigBuilder = new ImageLoaderConfiguration.Builder(context);
        picConfigBuilder.denyCacheImageMultipleSizesInMemory();
        ImageLoaderConfiguration.Builder picConfig = picConfigBuilder.memoryCache(new WeakMemoryCache()).tasksProcessingOrder(QueueProcessingType.FIFO)
                .diskCache(new UnlimitedDiskCache(picDir, null, new Md5FileNameGenerator()));
        picConfig.defaultDisplayImageOptions(picOptions);
        picConfig.imageDownloader(new CookieImageDownloader(context));
        picLoader = picConfig.build();
        picCache.init(picLoader);
    }

    public static void displayImage(ImageView imageView, String url, String referer) {
        if (url != null && url.length() > 7) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            // RefererImageDownloader sends this extra as the Referer header; a null referer sends
            // none.
            builder.extraForDownloader(referer);
            DisplayImageOptions options = builder.build();
            logoCache.displayImage(url, new ImageViewAware(imageView), options, null);
        }
    }

    /**
     * The cache key is the image url ref.url, not the chapter URL. The PageData's title field carries the
     * referer.
     */
    public static void displaySectionImage(ImageView imageView, BookSource source, PageItem ref, me.util.func.Listener3<View, Bitmap, PageItem> listener) {
        PageData pageData = new PageData();
        // Cookies, headers and the referer are looked up by the chapter URL, while the image
        // itself is fetched from ref.url.
        pageData.url = ref.chapter.url;
        pageData.title = source.getReferer(ref.chapter.url);
        pageData.data = source;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Pages skip the memory cache and are kept only on disk.
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        builder.extraForDownloader(pageData);
        DisplayImageOptions options = builder.build();
        // Uses loadImage rather than displayImage, because ImageViewLoadListener sets the bitmap
        // on the view itself.
        picCache.loadImage(ref.url, options, new ImageViewLoadListener(imageView, listener, ref));
    }

    public static void cacheBitmap(String key, Bitmap bitmap) {
        // A null bitmap removes the entry, so save(key, null) deletes it.
        if (bitmap == null) {
            picCache.getDiskCache().remove(key);
            return;
        }
        try {
            // Save failures are printed and swallowed, so the caller cannot tell whether the write
            // happened.
            picCache.getDiskCache().save(key, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBitmap(String url, String referer, me.util.callback.Callback<Bitmap> callback) {
        if (url != null && url.length() > 7) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.extraForDownloader(referer);
            DisplayImageOptions options = builder.build();
            // Same URL rule and referer handling as displayImage, but the bitmap goes to the
            // callback. Short URLs produce no callback at all.
            logoCache.loadImage(url, options, new BitmapLoadListener(callback));
        }
    }

    public static void downloadSectionImage(BookSource source, PageItem ref, me.util.func.Listener3<Integer, Bitmap, PageItem> listener) {
        PageData pageData = new PageData();
        pageData.url = ref.chapter.url;
        pageData.title = source.getReferer(ref.chapter.url);
        pageData.data = source;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        builder.extraForDownloader(pageData);
        DisplayImageOptions options = builder.build();
        // Same request as displaySectionImage but without a view. DownloadLoadListener turns the
        // outcome into a status code for the listener.
        picCache.loadImage(ref.url, options, new DownloadLoadListener(listener, ref));
    }

    public static boolean hasCached(String key) {
        // An entry counts only when it exists as a regular file.
        File file = picCache.getDiskCache().get(key);
        return file != null && file.isFile();
    }

    public static Bitmap readCached(String key) {
        Bitmap bitmap = null;
        // Decodes the stored file directly without the loader. A missing file or a decode error
        // yields null.
        File file = picCache.getDiskCache().get(key);
        if (file != null && file.isFile()) {
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Only the logo disk store; clearCache clears the pages and clearCaches clears both.
     */
    public static void clearLogoCache() {
        logoCache.getDiskCache().clear();
    }

    public static void removeCached(String key) {
        picCache.getDiskCache().remove(key);
    }

    /**
     * load, loadInto, loadCover and display below all forward to displayImage with the same
     * arguments.
     */
    public static void load(ImageView imageView, String url, String referer) {
        displayImage(imageView, url, referer);
    }

    public static void loadInto(ImageView imageView, String url, String referer) {
        displayImage(imageView, url, referer);
    }

    public static void loadCover(ImageView imageView, String url, String referer) {
        displayImage(imageView, url, referer);
    }

    public static void display(ImageView imageView, String url, String referer) {
        displayImage(imageView, url, referer);
    }

    /**
     * Forwards to loadBitmap.
     */
    public static void load(String url, String referer, me.util.callback.Callback<Bitmap> callback) {
        loadBitmap(url, referer, callback);
    }

    /**
     * The bitmap kept under key (see save), or null.
     */
    public static Bitmap load(String key) {
        return readCached(key);
    }

    /**
     * Same as load(key).
     */
    public static Bitmap loadCover(String key) {
        return readCached(key);
    }

    public static boolean exists(String key) {
        return hasCached(key);
    }

    public static void save(String key, Bitmap bitmap) {
        cacheBitmap(key, bitmap);
    }

    /**
     * Removes the downloaded section pages; the logos stay.
     */
    public static void clearCache() {
        picCache.getDiskCache().clear();
    }

    /**
     * Clears only the logo disk store, as clearLogoCache does; section pages stay.
     */
    public static void clearAll() {
        clearLogoCache();
    }
}
