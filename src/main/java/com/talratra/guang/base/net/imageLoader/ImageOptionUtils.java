/*
 * Sets up the Universal Image Loader singleton and holds one shared set of display options that
 * cache in both memory and on disk. initImageLoaderConfig builds the loader with two custom
 * pieces: an unlimited disk cache in BaseConstants.Path.IMAGE_CACHE_PATH, whose file names come
 * from a hash-based generator, and a downloader that turns file-read IOExceptions into a null
 * stream instead of throwing. After init, the cache directory is passed to FileUtil.hideMedia. The
 * library requires init to run before the singleton loads any image.
 */
package com.talratra.guang.base.net.imageLoader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.talratra.guang.base.common.BaseConstants;
import com.talratra.guang.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageOptionUtils {

    /**
     * 默认的显示图片配置
     */
    public static final DisplayImageOptions defaultOption;

    static {
        // Built once when the class loads. getDefaultOption returns this same instance to every
        // caller, so all callers share identical cache settings.
        defaultOption = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
    }

    public static DisplayImageOptions getDefaultOption() {
        return defaultOption;
    }

    /***
     * 初始化ImageLoader
     *
     * @param context {@link Context}
     */
    public static void initImageLoaderConfig(Context context) {
        ImageLoader.getInstance()
                .init(new ImageLoaderConfiguration.Builder(context)
                        .diskCache(new UnlimitedDiskCache(new File(BaseConstants.Path.IMAGE_CACHE_PATH), null, new HashCodeFileNameGenerator() {
                            // Cache file name is the superclass hash of the full URI plus a
                            // suffix. For ".../a/pic.png", if FileUtil.getExtensionName gives a
                            // non-null value that differs from "pic.png", the name becomes
                            // "<hash>.pic.png"; otherwise it becomes "<hash>.jpg".
                            @Override
                            public String generate(String imageUri) {
                                // A null or empty URI always maps to the single name "null.jpg",
                                // so all such keys share one cache file.
                                if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                    return "null.jpg";
                                } else {
                                    Uri uri = Uri.parse(imageUri);
                                    String lastSegment = uri.getLastPathSegment();
                                    if (lastSegment != null) {
                                        String ex = FileUtil.getExtensionName(lastSegment);
                                        if (ex != null && !ex.equals(lastSegment)) {
                                            return super.generate(imageUri) + "." + lastSegment;
                                        }
                                    }
                                    // Reached when the URI has no last path segment, or the
                                    // extension check fails.
                                    return super.generate(imageUri) + ".jpg";
                                }
                            }
                        }))
                        .imageDownloader(new BaseImageDownloader(context) {
                            // A local file that cannot be opened yields a null stream rather than
                            // an IOException.
                            @Override
                            public InputStream getStreamFromFile(String imageUri, Object extra) {
                                try {
                                    return super.getStreamFromFile(imageUri, extra);
                                } catch (IOException e) {
                                    return null;
                                }
                            }
                        })
                        .build());
        // Runs only after the loader is configured, on the same directory the disk cache uses.
        FileUtil.hideMedia(BaseConstants.Path.IMAGE_CACHE_PATH);
    }
}
