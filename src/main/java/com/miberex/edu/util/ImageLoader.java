/*
 * Wraps Glide to load URLs or drawable resources into ImageViews, and measures and clears the
 * image caches. Every load goes through Glide.with on the application instance, so requests are
 * not tied to an activity's lifecycle. The two URL loaders that read R.id.glide_image_tag record
 * the last requested URL on the view, so reloading the same URL keeps the current picture as
 * placeholder. The cache methods work on the image_manager_disk_cache folders under the internal
 * and external cache directories, and route Glide's clear calls by thread because Glide needs disk
 * clearing off the main thread and memory clearing on it.
 */
package com.miberex.edu.util;

import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;

import java.io.File;
import java.math.BigDecimal;

public class ImageLoader {
    private static ImageLoader instance;

    /**
     * Created on first call and reused; only the cache methods need an instance, the loaders are
     * static.
     */
    public static ImageLoader getInstance() {
        if (instance == null)
            instance = new ImageLoader();
        return instance;
    }

    /**
     * Rounds corners by 5 dp and uses the divider drawable as the error image.
     */
    public static void loadImage(String url, ImageView iv) {
        loadRoundedImage(url, iv, 5, R.drawable.drawable_normal_divider);
    }

    public static void loadRoundedImage(String url, ImageView iv, int radius) {
        loadRoundedImage(url, iv, radius, R.drawable.drawable_normal_divider);
    }

    /**
     * Circle-cropped, with the grey circle drawable as both placeholder and error image.
     */
    public static void loadCircleImage(String url, ImageView iv) {
        loadImageWithTag(url, iv, R.drawable.bg_circle_grey);

    }

    public static void loadImageNoTransition(String url, ImageView iv) {
        loadImage(url, false, iv, R.drawable.drawable_normal_divider);
    }

    public static void loadImage(String url, boolean asCircle, ImageView iv) {
        loadImage(url, asCircle, iv, R.drawable.drawable_normal_divider);
    }

    /**
     * Any exception while building or starting the request is printed and swallowed, leaving the
     * view unchanged.
     */
    public static void loadImageWithTag(String url, ImageView iv, int placeholderId) {
        try {
            String oldUrl = "";
            // A missing or non-String tag counts as no previous URL.
            if (iv.getTag(R.id.glide_image_tag) instanceof String) {
                oldUrl = (String) iv.getTag(R.id.glide_image_tag);
            }
            // The tag is updated before the load starts, so a later call compares against this URL
            // even while this load is still running.
            iv.setTag(R.id.glide_image_tag, url);

            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .transform(new CircleTransformation())
                    .error(placeholderId);
            // Reloading the URL already on the view passes the view's current drawable to placeholder(Drawable); any
            // other URL passes placeholderId to placeholder(int).
            options = oldUrl.equals(url) ? options.placeholder(iv.getDrawable()) : options.placeholder(placeholderId);
            Glide.with(MyApp.getInstance()).load(url).apply(options).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Negative radii are clamped to 0. DiskCacheStrategy.RESOURCE stores the transformed result on
     * disk; the placeholder is fixed and errResId is shown only on failure.
     */
    public static void loadRoundedImage(String url, ImageView iv, int dp, int errResId) {
        if (dp < 0)
            dp = 0;

        Glide.with(MyApp.getInstance()).load(url).apply(new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new RoundedCornersTransformation2(dp))
                .placeholder(R.drawable.drawable_normal_divider)
                .error(errResId)).into(iv);
    }

    /**
     * Same as the URL variant but for a drawable resource and with Glide's default disk cache
     * strategy.
     */
    public static void loadRoundedImage(int resId, ImageView iv, int dp, int errResId) {
        if (dp < 0)
            dp = 0;

        Glide.with(MyApp.getInstance()).load(resId).apply(new RequestOptions()
                .dontAnimate()
                .transform(new RoundedCornersTransformation2(dp))
                .placeholder(R.drawable.drawable_normal_divider)
                .error(errResId)).into(iv);
    }

    /**
     * px and border go straight to RoundedCornersTransformation without clamping.
     */
    public static void loadTransformedImage(String url, ImageView iv, int px, int border, int errResId) {
        Glide.with(MyApp.getInstance()).load(url).apply(new RequestOptions()
                .dontAnimate()
                .transform(new RoundedCornersTransformation(MyApp.getInstance(), px, border))
                .placeholder(R.drawable.drawable_normal_divider)
                .error(errResId)).into(iv);
    }

    /**
     * When asCircle is true the only difference from the other branch is centerCrop; no circular
     * transform is applied here.
     */
    public static void loadImage(String url, boolean asCircle, ImageView iv, int errResId) {
        String oldUrl = "";
        if (iv.getTag(R.id.glide_image_tag) instanceof String) {
            oldUrl = (String) iv.getTag(R.id.glide_image_tag);
        }
        iv.setTag(R.id.glide_image_tag, url);

        RequestOptions options;
        if (asCircle) {
            options = new RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .error(errResId);
        } else {
            options = new RequestOptions()
                    .dontAnimate()
                    .error(errResId);

        }
        options = oldUrl.equals(url) ? options.placeholder(iv.getDrawable()) : options.placeholder(R.drawable.drawable_normal_divider);

        // Only this loader runs the URL through StringUtils.convertNull; the tag comparison above
        // uses the raw URL.
        Glide.with(MyApp.getInstance()).load(StringUtils.convertNull(url)).apply(options).into(iv);
    }

    public static void loadImage(int resId, ImageView iv, int errResId) {
        Glide.with(MyApp.getInstance()).load(resId).apply(new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.drawable_normal_divider)
                .centerCrop()
                .error(errResId)).into(iv);
    }

    /**
     * Divides by 1024 per unit and rounds half up to two places. Examples: 0 gives "0M", 512 gives
     * "512.0B" with no rounding, 1536 gives 1536 / 1024 = 1.5 and so "1.50K". Values of 1024 T or
     * more stay in T.
     */
    public static String formatFileSize(double file) {
        BigDecimal bd;
        if (0 == file) return "0M";
        if (file / 1024 < 1) return file + "B";
        else if ((file / 1024) / 1024 < 1)
            return (bd = new BigDecimal(Double.toString(file / 1024)))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        else if (((file / 1024) / 1024) / 1024 < 1)
            return (bd = new BigDecimal(Double.toString((file / 1024) / 1024)))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        else if ((((file / 1024) / 1024) / 1024) / 1024 < 1)
            return (bd = new BigDecimal(Double.toString(((file / 1024) / 1024) / 1024)))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        else
            return (bd = new BigDecimal(file = (((file / 1024) / 1024) / 1024) / 1024))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    /**
     * 获取缓存大小
     *
     * @return 缓存大小
     */
    public long getCacheSize() {
        // Sums both Glide cache folders; if either lookup throws, the whole result is 0.
        long sImageDiskMaxSize = 0L;
        long externSize = 0L;

        try {
            String sdCachePath = MyApp.getInstance().getCacheDir() + "/image_manager_disk_cache";
            String sdCachePathExtern = MyApp.getInstance().getExternalCacheDir() + "/image_manager_disk_cache";
            sImageDiskMaxSize = getDirectorySize(new File(sdCachePath));
            externSize = getDirectorySize(new File(sdCachePathExtern));
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
        return sImageDiskMaxSize + externSize;
    }

    // 递归方式 计算文件的大小
    public static long getDirectorySize(File file) throws Exception {
        long size = 0;
        try {
            File flist[] = file.listFiles();
            if (flist != null) {
                for (File child : flist) {
                    if (child.isDirectory()) {
                        size = size + getDirectorySize(child);
                    } else {
                        size = size + child.length();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * True when external storage is mounted, or when it is built in rather than removable.
     */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable();
    }

    /**
     * Clears the internal cache directory, and the external one only when
     * isExternalStorageAvailable allows.
     */
    public static void clearAllDiskCache() {
        FileUtils2.deleteFile(false, MyApp.getInstance().getCacheDir());
        if (isExternalStorageAvailable())
            FileUtils2.deleteFile(false, MyApp.getInstance().getExternalCacheDir());
    }

    public void clearDiskCache() {
        try {
            // Glide rejects disk clearing on the main thread, so from there it runs on a new
            // thread; elsewhere it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(MyApp.getInstance()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(MyApp.getInstance()).clearDiskCache();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide requires clearMemory on the main thread; called from any other thread this does
     * nothing.
     */
    public void clearMemoryCache() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(MyApp.getInstance()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From the main thread the Glide disk clear runs on its own thread, so the deletePath calls
     * below can run alongside it.
     */
    public void clearAllCache() {
        //清除媒体缓存
        clearDiskCache();
        //清除内存缓存
        clearMemoryCache();
        String externPath = MyApp.getInstance().getExternalCacheDir() + "/image_manager_disk_cache";
        String sdCachePath = MyApp.getInstance().getCacheDir() + "/image_manager_disk_cache";
        FileUtils2.deletePath(true, externPath);
        FileUtils2.deletePath(true, sdCachePath);
    }
}
