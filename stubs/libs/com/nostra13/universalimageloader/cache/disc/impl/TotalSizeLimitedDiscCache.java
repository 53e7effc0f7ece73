// Stand-in for Universal-Image-Loader 1.8's TotalSizeLimitedDiscCache, which 1.9.5 (the version in the build)
// no longer has: 1.9's file cache, deleting the oldest files once the folder holds more than the limit.
package com.nostra13.universalimageloader.cache.disc.impl;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * After each save, trim deletes files oldest-modified first until their total length is no more
 * than maxSize; a folder that cannot be listed is left alone.
 */
public class TotalSizeLimitedDiscCache extends BaseDiskCache {

    private final long maxSize;

    public TotalSizeLimitedDiscCache(File cacheDir, int maxSize) {
        super(cacheDir);
        this.maxSize = maxSize;
    }

    @Override
    public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
        boolean saved = super.save(imageUri, imageStream, listener);
        trim();
        return saved;
    }

    @Override
    public boolean save(String imageUri, Bitmap bitmap) throws IOException {
        boolean saved = super.save(imageUri, bitmap);
        trim();
        return saved;
    }

    private void trim() {
        File[] files = getDirectory().listFiles();
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
