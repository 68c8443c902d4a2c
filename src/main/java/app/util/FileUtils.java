/*
 * Null-safe existence check: a null file counts as not existing.
 */
package app.util;

import java.io.File;

public class FileUtils {

    public static boolean exists(File file) {
        return file != null && file.exists();
    }
}
