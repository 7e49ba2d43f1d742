/*
 * Moves whole byte arrays to and from streams and then closes them. writeBytes and readBytes take
 * ownership of the stream they are given. Both close it in a finally block through closeQuietly,
 * whether or not the transfer succeeded, and they report failure as false or null instead of
 * throwing.
 */
package com.zenraria.common.utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static boolean writeBytes(byte[] data, OutputStream os) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(os);
            bos.write(data, 0, data.length);
            return true;
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        } finally {
            // Closing bos first flushes its buffered bytes into os before os itself is closed.
            closeQuietly(bos, os);
        }
    }

    public static void closeQuietly(Closeable... closeables) {
        // Null entries are skipped and each close failure is logged, so one failing stream does
        // not stop the rest from closing.
        for (int i = 0; i < closeables.length; i++) {
            if (closeables[i] != null) {
                try {
                    closeables[i].close();
                } catch (IOException e) {
                    LogUtils.logException(e);
                }
            }
        }
    }

    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] buffer;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int size = 0;
            // Reads 1024 bytes at a time until the end of the stream, holding the whole content in
            // memory.
            while ((size = inputStream.read(temp)) != -1) {
                byteArrayOutputStream.write(temp, 0, size);
            }
            buffer = byteArrayOutputStream.toByteArray();

        } catch (Exception e) {
            LogUtils.logException(e);
            buffer = null;
        } finally {
            closeQuietly(byteArrayOutputStream, inputStream);
        }

        return buffer;
    }

}
