/*
 * Returns paths for cache and picture directories under the application-wide AppContext.context.
 * It prefers app-specific external storage when that is mounted and falls back to internal
 * storage. Those two methods create the directory, with any missing parents, before returning its
 * path. getDcimDirectory only reports the shared DCIM path.
 */
package com.zenraria.common.utils;

import android.os.Environment;

import java.io.File;

import app.AppContext;

public class StorageDirs {

    public static String getCacheDirectory() {
        String cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            cacheDir = AppContext.context.getExternalCacheDir().getPath();
        } else {
            cacheDir = AppContext.context.getCacheDir().getPath();
        }
        File tempFile = new File(cacheDir);
        // Creates missing parent directories too and leaves an existing directory as it is.
        tempFile.mkdirs();
        return cacheDir;
    }

    public static String getPicturesDirectory() {
        String filesDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            filesDir = AppContext.context.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES).getPath();
        } else {
            filesDir = AppContext.context.getFilesDir().getPath();
        }
        File tempFile = new File(filesDir);
        tempFile.mkdirs();
        return filesDir;
    }

    public static String getDcimDirectory() {
        // Unlike the two methods above, this does no mount check and creates no directory.
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

}
