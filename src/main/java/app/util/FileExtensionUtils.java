/*
 * Pulls file extensions out of URLs and paths, and reads text files from the app's assets. Web
 * URLs go through a regex that removes the path and query. Other strings go through a last-dot
 * check that ignores dots in directory names.
 */
package app.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileExtensionUtils {
    
    /**
     * Return extension without the dot.
     */
    public static String getExtension(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        String resourceFileName;
        if (StringUtils.isWebUrl(url)) {
            return getUrlExtension(url);
        } else {
            resourceFileName = url;
        }
        int lastDot = resourceFileName.lastIndexOf(".");
        // A dot before the last slash belongs to a directory, so "dir.v1/file" gives "" while
        // "dir/file.mp4" gives "mp4".
        if (lastDot < 0 || lastDot < resourceFileName.lastIndexOf('/')) {
            return "";
        }
        return resourceFileName.substring(lastDot + 1);
    }
    
    public static String getUrlExtension(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("?url=http")) {
            // 地址中带 ?url=http 参数时，直接取最后一个点之后的部分
            return url.substring(url.lastIndexOf(".") + 1);
        } else {
            url = url.toLowerCase().replaceAll(".*/[^.]+\\.([^?]+)\\??.*", "$1");
            // For "name.tar.gz" the captured group is "tar.gz", so this keeps only "gz".
            if (url.contains(".")) {
                url = url.substring(url.lastIndexOf(".") + 1);
            }
            return url;
        }
    }
    
    public static String getExtensionWithDot(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        int lastDot = url.lastIndexOf(".");
        if (lastDot < 0 || lastDot < url.lastIndexOf('/')) {
            return "";
        }
        // Unlike getExtension, the dot is kept and there is no query handling, so "a/b.mp4?x=1"
        // gives ".mp4?x=1".
        return url.substring(lastDot);
    }
    
    public static String readAssetText(Context context, String filePath) {
        try {
            InputStream is = context.getAssets().open(filePath);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when the asset cannot be opened or read.
        return null;
    }
    
}
