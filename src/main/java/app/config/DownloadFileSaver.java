/*
 * Copies a file into the public Downloads directory under a new timestamped name, through a lazily
 * created singleton. The copy is streamed through a 4 KB buffer, and the new File is returned only
 * after both streams are closed. On API 29 and above, or when the source does not exist, nothing
 * is copied. Any exception during the copy ends in null, with the partial target removed.
 */
package app.config;

import android.os.Build;
import android.os.Environment;

import app.util.FileExtensionUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

//下载文件保存器

public class DownloadFileSaver {
    private static DownloadFileSaver instance = null;
    private CompositeDisposable errorHandler = new CompositeDisposable();
    private CompositeDisposable pending = new CompositeDisposable();

    private DownloadFileSaver() {
    }

    public static synchronized DownloadFileSaver getInstance() {
        if (instance == null) {
            instance = new DownloadFileSaver();
        }
        return instance;
    }

    //保存下载文件到Download文件夹
    public File saveToDownloads(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        //Android 10及以上不复制，直接返回null
        if (Build.VERSION.SDK_INT >= 29) {
            return null;
        }

        OutputStream op = null;
        BufferedInputStream ip = null;
        File newFile = null;
        try {
            // The fixed prefix plus the current epoch milliseconds plus the source extension gives
            // each save a distinct name, as long as two saves do not fall in the same millisecond.
            String filename = "YiQiLook" + new Date().getTime() + FileExtensionUtils.getExtensionWithDot(file.getPath());
            String targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator;
            File dir = new File(targetPath);
            // mkdir creates only the last directory level and its result is not checked; if the
            // directory is missing, the failure shows up when the output stream is opened.
            if (!dir.exists()) {
                dir.mkdir();
            }
            newFile = new File(targetPath, filename);
            op = new FileOutputStream(newFile);
            ip = new BufferedInputStream(new FileInputStream(file));
            // Only the c bytes filled by each read are written, so a short final chunk copies no
            // stale data.
            byte[] buffer = new byte[1024 * 4];
            int c;
            while ((c = ip.read(buffer)) != -1) {
                op.write(buffer, 0, c);
            }
            op.flush();
            op.close();
            ip.close();
            return newFile;
        } catch (Exception e) {
            // Any failure is printed, the partial copy is removed and the method returns null.
            e.printStackTrace();
            closeQuietly(ip);
            closeQuietly(op);
            // A non-null op means the target file was opened and may hold partial data; if the
            // failure happened before that, there is nothing to delete.
            if (op != null && newFile != null) {
                newFile.delete();
            }
        }
        return null;
    }

    /**
     * Close errors are swallowed so the cleanup in the catch block cannot throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
