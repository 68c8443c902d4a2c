/*
 * Keeps one identifier string in three stores: a private SharedPreferences entry, an encrypted
 * file under the Android directory, and an older encrypted file under the external root. loadInfo
 * reads preferences first. Only when that value is empty does it try the new file, then the legacy
 * file, and as a last step it generates a fresh identifier and writes it to both files. Both files
 * hold bytes produced by AesCipherUtils with a key from SecretKeyProvider.decode(cipherKey). The
 * chosen value is then published through AppState and saved back to preferences.
 */
package app.movie.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.DirectoryManager;
import app.util.AesCipherUtils;
import app.util.IdGenerator;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;

import app.util.SecretKeyProvider;
import app.config.AppState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class DownloadInfoCache {
    private static DownloadInfoCache instance = null;
    /**
     * Created lazily by getPrefs on first use, so MyApplication.getAppContext() must be ready by
     * then.
     */
    private SharedPreferences prefs;

    /**
     * Encoded key passed to SecretKeyProvider.decode before every encrypt and decrypt; reads and
     * writes must use the same value or stored files will not decrypt.
     */
    private final String cipherKey = "NXFKZGpub3M4OGwrV00yaQ==";

    public static synchronized DownloadInfoCache getInstance() {
        if (instance == null) {
            instance = new DownloadInfoCache();
        }

        return instance;
    }

    private DownloadInfoCache() {

    }

    private SharedPreferences getPrefs() {

        if (prefs == null) {
            prefs = MyApplication.getAppContext().getSharedPreferences("SP_DOWNLOAD_INFO", Context.MODE_PRIVATE);
        }

        return prefs;
    }

    @Deprecated
    private String readLegacyCache() {
        try {
            File file = getLegacyFile();
            // Copies the file into memory one byte at a time, then decrypts the whole buffer and
            // decodes it as UTF-8.
            try (InputStream is = new FileInputStream(file)) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int abyte;
                abyte = is.read();
                while (abyte != -1) {
                    bos.write(abyte);
                    abyte = is.read();
                }
                byte[] rawBytes = bos.toByteArray();
                byte[] raw = AesCipherUtils.decryptBytes(rawBytes, SecretKeyProvider.getInstance().decode(cipherKey));
                return new String(raw, StandardCharsets.UTF_8);
            }
        } catch (Exception exc) {
            // Any failure, including a missing file or bytes that fail to decrypt, is printed and
            // becomes an empty string for the caller.
            exc.printStackTrace();
        }

        return "";
    }

    private String readCache() {
        try {
            File file = getCacheFile();
            try (InputStream is = new FileInputStream(file)) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int abyte;
                abyte = is.read();
                while (abyte != -1) {
                    bos.write(abyte);
                    abyte = is.read();
                }
                byte[] rawBytes = bos.toByteArray();
                byte[] raw = AesCipherUtils.decryptBytes(rawBytes, SecretKeyProvider.getInstance().decode(cipherKey));
                return new String(raw, StandardCharsets.UTF_8);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return "";
    }

    @Deprecated
    private File getLegacyFile() {
        String externalRootDir = DirectoryManager.getInstance().getExternalRootDir();
        // The path is built by plain concatenation, so getExternalRootDir must end with a
        // separator for the file to land inside that directory.
        return new File(externalRootDir + ".mn_7d7f4c61db94");
    }

    private File getCacheFile() {
        String androidDir = DirectoryManager.getInstance().getAndroidDir();
        return new File(androidDir + ".system_android_d61");
    }

    @Deprecated
    private void writeLegacyCache(String str) {
        try {
            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
            byte[] encryptedBytes = AesCipherUtils.encryptBytes(bytes, SecretKeyProvider.getInstance().decode(cipherKey));

            File file = getLegacyFile();
            // FileOutputStream truncates an existing file, so each write replaces the stored value
            // entirely.
            try (OutputStream os = new FileOutputStream(file)) {
                os.write(encryptedBytes);
                os.flush();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void writeCache(String str) {
        try {
            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
            byte[] encryptedBytes = AesCipherUtils.encryptBytes(bytes, SecretKeyProvider.getInstance().decode(cipherKey));

            File file = getCacheFile();
            try (OutputStream os = new FileOutputStream(file)) {
                os.write(encryptedBytes);
                os.flush();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public String loadInfo() {
        final String prefsKey = "SP_DOWNLOAD_INFO_CACHE";

        // A non-empty preference value skips everything below: no file is read and AppState is not
        // updated on this path.
        String cache = getPrefs().getString(prefsKey, null);
        if (StringUtils.isEmpty(cache)) {
            // 先读新文件，长度不符时再读旧文件，仍不符则保持原值
            String stored = StringUtils.removeWhitespace(readCache());
            // The length of a freshly generated identifier is the validity check. The ||
            // short-circuits, so the legacy file is read only when the new file's
            // whitespace-stripped content has the wrong length, and stored is then overwritten by
            // the legacy content.
            if (stored.length() == IdGenerator.generate().length()
                    || (stored = StringUtils.removeWhitespace(readLegacyCache())).length() == IdGenerator.generate().length()) {
                cache = stored;
            }

            // Still empty when neither file passed the length check. The new identifier goes to
            // both files, so later calls with cleared preferences can recover it from either one.
            if (StringUtils.isEmpty(cache)) {
                cache = IdGenerator.generate();
                writeLegacyCache(cache);
                writeCache(cache);
            }

            AppState.downloadInfoLoaded = true;
            AppState.downloadInfo = cache;

            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // next call already finds the value.
            getPrefs().edit().putString(prefsKey, cache).apply();
        }

        return cache;
    }
}
