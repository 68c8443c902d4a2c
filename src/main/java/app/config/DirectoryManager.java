/*
 * Builds directory paths under a fixed folder in the app's internal files directory and creates
 * them on demand. The layout is share/, users/<userKey>/ and users/<userKey>/message/<filter>/,
 * each path ending with a separator. userKey is "unknown" until setUserKey is called. ensureDir
 * records the paths it created so later calls skip the file check.
 */
package app.config;

import android.content.Context;
import android.os.Environment;

import app.util.FileUtils;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;

import java.io.File;
import java.util.HashSet;

/**
 * 目录管理类，用来创建各种目录
 */
public class DirectoryManager {
    private static DirectoryManager mDirectoryManager;
    private Context mContext;
    /**
     * Holds only paths that this instance created. A path that already existed is never added, so
     * it is checked on every call.
     */
    public HashSet<String> createdDirs = new HashSet<>();
    private String userKey = "unknown";

    private DirectoryManager() {

    }

    public static synchronized DirectoryManager getInstance() {
        if (mDirectoryManager == null) {
            mDirectoryManager = new DirectoryManager();
        }
        return mDirectoryManager;
    }

    /**
     * The context is fetched lazily from MyApplication, and the trailing separator lets callers
     * append names directly.
     */
    private String getBaseDir() {
        if (mContext == null) {
            mContext = MyApplication.getAppContext();
        }
        return mContext.getFilesDir().getAbsolutePath() + File.separator + "YiQiLook" + File.separator;
    }

    public String getShareDir() {
        String path = getBaseDir() + "share" + File.separator;
        ensureDir(path);
        return path;
    }

    @Deprecated
    public String getAndroidDir() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator;
        ensureDir(path);
        return path;
    }

    @Deprecated
    public String getExternalRootDir() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        ensureDir(path);
        return path;
    }


    /**
     * Changing userKey switches every later user and message path to the new user's folder.
     */
    public String getUserDir() {
        String path = getUsersDir() + userKey + File.separator;
        ensureDir(path);
        return path;
    }

    /**
     * Not created on its own; mkdirs on a user path creates it as a parent.
     */
    private String getUsersDir() {
        String path = getBaseDir() + "users" + File.separator;
        return path;
    }

    /**
     * An empty filter falls back to "unknown", e.g. users/<userKey>/message/unknown/.
     */
    public String getMessageDir(String filter) {
        if (StringUtils.isEmpty(filter)) {
            filter = "unknown";
        }
        String path = getUserDir() + "message" + File.separator + filter + File.separator;
        ensureDir(path);
        return path;
    }

    /**
     * mkdirs also creates missing parent folders, so one call builds the whole chain.
     */
    private void ensureDir(String path) {
        if (createdDirs.contains(path)) {
            return;
        }
        File dir = new File(path);
        if (!FileUtils.exists(dir)) {
            dir.mkdirs();
            createdDirs.add(path);
        }
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
