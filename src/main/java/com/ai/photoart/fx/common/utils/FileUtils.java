package com.ai.photoart.fx.common.utils;

import android.os.Environment;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class FileUtils {
    public final static  long   KILOBYTE        = 1024;
    public final static  long   MEGABYTE        = 1024 * KILOBYTE;
    private final static long   CHUNK_SIZE      = 30 * MEGABYTE;// 单次拷贝文件块, 单位是byte
    public final static  long   GIGABYTE        = 1024 * MEGABYTE;
    public static final  String FILE_LABEL      = StringFogHelper.decode("", "");
    public static final  String NAME_LABEL      = StringFogHelper.decode("", "");
    public static final  String PATH_LABEL = StringFogHelper.decode("", "");
    public static final String STORAGE_LABEL = StringFogHelper.decode("", "");
    public static final String FOLDER_LABEL = StringFogHelper.decode("", "");

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (state.equals(StringFogHelper.decode("", ""))) {
            return true;
        }
        return false;
    }

    /**
     * Unconditionally close a <code>Closeable</code>.
     * <p>
     * Equivalent to {@link java.io.Closeable#close()}, except IOExceptions will be ignored. This is typically used in finally blocks.
     * <p>
     * Example code:
     * 
     * <pre>
     * Closeable closeable = null;
     * try {
     *     closeable = new FileReader(&quot;foo.txt&quot;);
     *     // process closeable
     *     closeable.close();
     * } catch (Exception e) {
     *     // error handling
     * } finally {
     *     FileUtils.closeQuietly(closeable);
     * }
     * </pre>
     * 
     * @param closeable the object to close, may be null or already closed
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * Unconditionally close an <code>OutputStream</code>.
     * <p>
     * Equivalent to {@link OutputStream#close()}, except IOExceptions will be ignored.
     * This is typically used in finally blocks.
     * <p>
     * Example code:
     * <pre>
     * byte[] data = "Hello, World".getBytes();
     *
     * OutputStream out = null;
     * try {
     *     out = new FileOutputStream("foo.txt");
     *     out.write(data);
     *     out.close();
     *     out = null;
     * } catch (IOException e) {
     *     // error handling
     * } finally {
     *     FileUtils.closeOutputQuietly(out);
     * }
     * </pre>
     *
     * @param output  the OutputStream to close, may be null or already closed
     */
    public static void closeOutputQuietly(OutputStream output) {
        closeQuietly((Closeable) output);
    }

    /**
     * Copies a file to a new location preserving the file date.
     * <p>
     * This method copies the contents of the specified source file to the specified destination file. The directory holding the destination file is created if it does not exist. If the destination
     * file exists, then this method will overwrite it.
     * <p>
     * <strong>Note:</strong> This method tries to preserve the file's last modified date/times using {@link File#setLastModified(long)}, however it is not guaranteed that the operation will succeed. If
     * the modification operation fails, no indication is provided.
     *
     * @param srcFile an existing file to copy, must not be {@code null}
     * @param destFile the new file, must not be {@code null}
     * @throws NullPointerException if source or destination is {@code null}
     * @throws IOException if source or destination is invalid
     * @throws IOException if an IO error occurs during copying
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        copyFileKeepDate(srcFile, destFile, true);
    }

    /**
     * Copies a file to a new location.
     * <p>
     * This method copies the contents of the specified source file to the specified destination file. The directory holding the destination file is created if it does not exist. If the destination
     * file exists, then this method will overwrite it.
     * <p>
     * <strong>Note:</strong> Setting <code>preserveFileDate</code> to {@code true} tries to preserve the file's last modified date/times using
     * {@link File#setLastModified(long)}, however it is not guaranteed that the operation will succeed. If the modification operation fails, no indication is provided.
     *
     * @param srcFile an existing file to copy, must not be {@code null}
     * @param destFile the new file, must not be {@code null}
     * @param preserveFileDate true if the file date of the copy should be the same as the original
     * @throws NullPointerException if source or destination is {@code null}
     * @throws IOException if source or destination is invalid
     * @throws IOException if an IO error occurs during copying
     */
    public static void copyFileKeepDate(File srcFile, File destFile, boolean preserveFileDate) throws IOException {
        if (srcFile == null) {
            throw new NullPointerException(StringFogHelper.decode("", ""));
        }
        if (destFile == null) {
            throw new NullPointerException(StringFogHelper.decode("", ""));
        }
        if (!srcFile.exists()) {
            throw new FileNotFoundException(StringFogHelper.decode("", "") + srcFile + StringFogHelper.decode("", ""));
        }
        if (srcFile.isDirectory()) {
            throw new IOException(StringFogHelper.decode("", "") + srcFile + StringFogHelper.decode("", ""));
        }
        if (srcFile.getCanonicalPath().equals(destFile.getCanonicalPath())) {
            throw new IOException(StringFogHelper.decode("", "") + srcFile + StringFogHelper.decode("", "") + destFile + StringFogHelper.decode("", ""));
        }

        File parentFile = destFile.getParentFile();
        if (parentFile != null) {
            if (!parentFile.mkdirs() && !parentFile.isDirectory()) {
                throw new IOException(StringFogHelper.decode("", "") + parentFile + StringFogHelper.decode("", ""));
            }
        }

        if (destFile.exists() && !destFile.canWrite()) {
            throw new IOException(StringFogHelper.decode("", "") + destFile + StringFogHelper.decode("", ""));
        }

        doCopyFile(srcFile, destFile, preserveFileDate);
    }

    private static void doCopyFile(File srcFile, File destFile, boolean preserveFileDate) throws IOException {
        if (destFile.exists()) {
            if (destFile.isDirectory()) {
                throw new IOException(StringFogHelper.decode("", "") + destFile + StringFogHelper.decode("", ""));
            }
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel input = null;
        FileChannel output = null;
        try {
            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(destFile);
            input = fis.getChannel();
            output = fos.getChannel();
            long size = input.size();
            long pos = 0;
            long count = 0;
            while (pos < size) {
                count = (size - pos) > CHUNK_SIZE ? CHUNK_SIZE : (size - pos);
                pos += output.transferFrom(input, pos, count);
            }
        } finally {
            closeQuietly(output);
            closeOutputQuietly(fos);
            closeQuietly(input);
            closeQuietly(fis);
        }

        if (srcFile.length() != destFile.length()) {
            throw new IOException(StringFogHelper.decode("", "") + srcFile + StringFogHelper.decode("", "") + destFile + StringFogHelper.decode("", ""));
        }
        if (preserveFileDate) {
            destFile.setLastModified(srcFile.lastModified());
        }
    }

    public static String getFileExtension(File file) {
        if (null == file) return null;
        String fileName = file.getName();
        if (fileName.startsWith(StringFogHelper.decode("", "")) || !fileName.contains(StringFogHelper.decode("", ""))) return "";
        return fileName.substring(fileName.lastIndexOf(StringFogHelper.decode("", "")) + 1);
    }

    public static long calculateSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }

        if (!file.isDirectory()) {
            try {
                size = file.length();
            } catch (Exception e) {
                // ignore
            }
            return size;
        }

        File[] files = file.listFiles();
        if (files == null || files.length <= 0) return size;

        for (File f : files) {
            size += calculateSize(f);
        }

        return size;
    }

    // a new file path for an exported video in the app's temp folder
    public static String createVideoPath() {
        return new File(MediaStorage.getTempDirPath(), System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    public static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    public static boolean isValidFile(String path) {
        return path != null && !path.isEmpty() && isValidFile(new File(path));
    }

    // a file size for display, e.g. in KB / MB
    public static String formatSize(long size) {
        return android.text.format.Formatter.formatFileSize(App.context(), size);
    }

    public static boolean isEmptyDir(File parentDir) {
        return parentDir.exists()
                && parentDir.isDirectory()
                && (parentDir.listFiles() == null
                || parentDir.listFiles().length == 0);
    }
}
