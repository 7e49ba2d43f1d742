/*
 * Plain file-system helpers over java.io: byte copy, recursive delete, recursive size sum, and
 * bitmap and byte writes, plus media-store insertion and broadcasts sent through
 * AppContext.context. Failures are logged through LogUtils rather than thrown. copyFile and
 * saveBytes report a failure as false, while the other helpers return silently or with a partial
 * result.
 */
package com.zenraria.common.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {
    /**
     * 复制文件; false when the source cannot be read or the copy cannot be written.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            inStream = new FileInputStream(new File(oldPath));
            fs = new FileOutputStream(new File(newPath));
            byte[] buffer = new byte[1024];
            int byteRead = 0;
            // read returns -1 at end of stream, which ends the loop; both streams are closed in
            // the finally block whether the copy succeeded or not.
            while ((byteRead = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteRead);
            }
            return true;
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        } finally {
            StreamUtils.closeQuietly(inStream);
            StreamUtils.closeQuietly(fs);
        }
    }

    /**
     * Works depth-first, removing children before their parent because File.delete only removes an
     * empty directory. Individual delete results are ignored, so a file that cannot be removed
     * keeps its parent directory in place without any error.
     */
    private static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read, and its contents are then
            // left alone.
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        deleteRecursively(f);
                    } else {
                        f.delete();
                    }
                }
            }
        }
        file.delete();
    }


    /**
     * 删除文件夹，并删除该文件件下所有文件
     *
     * @param path 文件夹路径
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        deleteRecursively(file);
    }

    /**
     * 保存图片去相册
     *
     * @param imagePath 图片路径
     */
    public static void saveImageToGallery(String imagePath) {
        File file = new File(imagePath);

        try {
            // A failure here is only logged; the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(AppContext.context.getContentResolver(), imagePath, file.getName(), null);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        // 广播媒体更新
        AppContext.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

    /**
     * 获取目录文件大小
     **/
    private static long calculateDirSize(File dir) {
        if (!dir.exists()) {
            return 0;
        }

        long dirSize = 0;
        try {
            // listFiles may return null for an unreadable directory. The exception this causes, or
            // any other one, is caught here and the byte count summed so far is returned, so a
            // failing subdirectory only shortens the total.
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    dirSize += calculateDirSize(file);
                } else {
                    dirSize += file.length();
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return dirSize;
    }

    /**
     * 获取目录文件大小
     **/
    public static long getFolderSize(String path) {
        return calculateDirSize(new File(path));
    }

    /**
     * 保存位图到本地
     *
     * @param filePath String 路径
     * @param bitmap   Bitmap    要保存的位图
     */
    public static void saveBitmap(String filePath, Bitmap bitmap) {
        try {
            File file = new File(filePath);
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect; the file is written as
            // PNG regardless of the extension in the path.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static boolean saveBytes(String path, byte[] content) {
        File file = new File(path);
        try {
            // The result of StreamUtils.writeBytes is passed through; a stream that cannot be
            // opened, for example because the parent directory is missing, yields false.
            return StreamUtils.writeBytes(content, new FileOutputStream(file));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return false;
    }

    /**
     * 刷新外部存储
     */
    public static void refreshExternalStorage() {
        // Announces the whole external storage root as mounted through a broadcast sent from the
        // app context.
        Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
        AppContext.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, uri));
    }
}
