package org.noear.ddcat.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.e_2;
import com.c.a.b.g_2;

import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.ChapterRef;

import java.io.File;
import java.io.FileInputStream;

/**
 * Keeps two separate caches. Logos are keyed by URL with a String referer as the extra. Section
 * pages are keyed by ref.title with PageData as the extra.
 */
public final class CoverLoader {
    private static DaoBase logoCache = new DaoBase();
    private static DaoBase picCache = new DaoBase();
    static g_2 picLoader;

    public static void clearCaches() {
        logoCache.get().clear();
        picCache.get().clear();
    }

    /**
     * Call this before any other method here. Each cache has its own directory and downloader.
     */
    public static void init(Context context) {
        File root = ThemeManager.getCacheRoot();
        File logoDir = new File(root, "comics_logo");
        e_2 logoOptionsBuilder = new e_2();
        logoOptionsBuilder.h = true;
        logoOptionsBuilder.i = true;
        com.c.a.b.d_2 logoOptions = logoOptionsBuilder.a();
        com.c.a.b.i logoConfigBuilder = new com.c.a.b.i(context).a().b();
        logoConfigBuilder.b = true;
        com.c.a.b.i logoConfig = logoConfigBuilder.a(new com.c.a.a.b.a.c_2()).a(com.c.a.b.a.h.a)
                .a(new com.c.a.a.a.a.b_2(logoDir, null, new com.c.a.a.a.b.c_2()));
        logoConfig.d = logoOptions;
        // RefererImageDownloader casts the extra to String, so only logo requests may use this
        // loader.
        logoConfig.c = new RefererImageDownloader(context);
        g_2 logoLoader = logoConfig.c();
        logoCache.init(logoLoader);
        File picDir = new File(root, "comics_pics");
        e_2 picOptionsBuilder = new e_2();
        picOptionsBuilder.h = true;
        picOptionsBuilder.i = true;
        com.c.a.b.d_2 picOptions = picOptionsBuilder.a();
        com.c.a.b.i picConfigBuilder = new com.c.a.b.i(context).a().b();
        picConfigBuilder.b = true;
        com.c.a.b.i picConfig = picConfigBuilder.a(new com.c.a.a.b.a.c_2()).a(com.c.a.b.a.h.a)
                .a(new com.c.a.a.a.a.b_2(picDir, null, new com.c.a.a.a.b.c_2()));
        picConfig.d = picOptions;
        // CookieImageDownloader casts the extra to PageData, so only section page requests may use
        // this loader.
        picConfig.c = new CookieImageDownloader(context);
        picLoader = picConfig.c();
        picCache.init(picLoader);
    }

    public static void displayImage(ImageView imageView, String url, String referer) {
        // A null URL or one of seven characters or fewer is ignored without any callback.
        if (url != null && url.length() > 7) {
            e_2 builder = new e_2();
            builder.h = true;
            builder.i = true;
            builder.n = referer;
            com.c.a.b.d_2 options = builder.a();
            logoCache.display(url, new com.c.a.b.e.b_2(imageView), options, null);
        }
    }

    /**
     * The cache key is ref.title, not the page URL. The PageData's title field carries the
     * referer.
     */
    public static void displaySectionImage(ImageView imageView, BookSource source, ChapterRef ref, me.util.func.Listener3<View, Bitmap, ChapterRef> listener) {
        PageData pageData = new PageData();
        pageData.url = ref.source.url;
        pageData.title = source.getReferer(ref.source.url);
        pageData.data = source;
        e_2 builder = new e_2();
        builder.h = false;
        builder.i = true;
        builder.n = pageData;
        com.c.a.b.d_2 options = builder.a();
        picCache.load(ref.title, options, new ImageViewLoadListener(imageView, listener, ref));
    }

    public static void cacheBitmap(String key, Bitmap bitmap) {
        // A null bitmap removes the entry. Failures on put are logged, not thrown.
        if (bitmap == null) {
            picCache.get().remove(key);
            return;
        }
        try {
            picCache.get().put(key, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same URL length guard as displayImage. For short URLs the callback is never called.
     */
    public static void loadBitmap(String url, String referer, me.util.func.Callback<Bitmap> callback) {
        if (url != null && url.length() > 7) {
            e_2 builder = new e_2();
            builder.h = true;
            builder.i = true;
            builder.n = referer;
            builder.a();
            logoCache.load(url, null, new BitmapLoadListener(callback));
        }
    }

    /**
     * Uses the same request setup as displaySectionImage. The outcome arrives as 1, -2 or -1
     * through DownloadLoadListener.
     */
    public static void downloadSectionImage(BookSource source, ChapterRef ref, me.util.func.Listener3<Integer, Bitmap, ChapterRef> listener) {
        PageData pageData = new PageData();
        pageData.url = ref.source.url;
        pageData.title = source.getReferer(ref.source.url);
        pageData.data = source;
        e_2 builder = new e_2();
        builder.h = false;
        builder.i = true;
        builder.n = pageData;
        com.c.a.b.d_2 options = builder.a();
        picCache.load(ref.title, options, new DownloadLoadListener(listener, ref));
    }

    /**
     * True only when a regular file exists on disk for the key.
     */
    public static boolean hasCached(String key) {
        File file = picCache.get().find(key);
        return file != null && file.isFile();
    }

    /**
     * Returns null when no file exists or decoding fails.
     */
    public static Bitmap readCached(String key) {
        Bitmap bitmap = null;
        File file = picCache.get().find(key);
        if (file != null && file.isFile()) {
            try {
                bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static void clearLogoCache() {
        logoCache.get().clear();
    }

    public static void removeCached(String key) {
        picCache.get().remove(key);
    }
}
