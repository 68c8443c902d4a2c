/*
 * Provides the hex helper used by the cipher utilities, a time-stamped signature query string for
 * play URLs, and the decrypted play address for a movie entry. The signature encrypts text
 * containing the server-clock time in seconds. The address step derives a 16-byte AES key per
 * movie from a SHA-256 digest of the movie's fields mixed with decoded secret bytes. It then
 * decrypts the Base64 address and stores the result on the cache detail object.
 */
package app.util;

import android.text.TextUtils;

import com.lorbetro.tv.yiqikantv.mode.db.Movie;
import com.lorbetro.tv.yiqikantv.mode.db.MovieCacheDetail;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.config.ServerClock;
import app.util.SecretKeyProvider;

public class PlayUrlUtils {

    public static String bytesToHex(byte[] bytes) {
        // The capacity is only a hint; the output holds two characters per byte.
        StringBuilder builder = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            String hextString = Integer.toHexString(b & 0xFF);
            if (hextString.length() < 2) {
                builder.append(0);
            }

            builder.append(hextString);
        }
        return builder.toString();
    }
    
    public static String buildPlayUrlSignature() {
        long currentTime = ServerClock.getInstance().getCurrentTimeMillis();
        // Integer division turns milliseconds into whole seconds, for example 12345678 becomes
        // "12345".
        String timeString = currentTime / 1000 + "";
        String text = "yqk;" + timeString;
        String yqk = "";
        try {
            // If encryption fails, yqk stays "" and the result is "?yqk=" with no value.
            yqk = AesCipherUtils.encryptCbcHex("YOUR_16_BYTE_KEY", "ABCDEFH123456789", text);
            PrettyLogger.prettyLog("getPlayUrlSignature", yqk, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String play_url_signature = "?yqk=" + yqk;
        return play_url_signature;
    }
    
    /**
     * 根据动态参数解析视频播放地址
     */
    public static void resolveParseAddress(Movie item, MovieCacheDetail parseResult) {
        if (item == null || parseResult == null) {
            return;
        }
        // An entry that already has a parse address is left unchanged, so decryption runs once per
        // entry.
        if (!StringUtils.isEmpty(parseResult.getParseAddress())) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(parseResult.getAddress())) {
                String playUrlSecret = "I6IEd4yw0pO16+BRJSy0ZQ==";
                byte[] bytes2 = SecretKeyProvider.getInstance().decode(playUrlSecret);
                // Empty fields become "0"; the pieces are joined in the order movie id, director,
                // share content, name.
                String itemName = TextUtils.isEmpty(item.getName()) ? "0" : item.getName().trim();
                String viewTime = TextUtils.isEmpty(item.getMovieId()) ? "0" : item.getMovieId().trim();
                String viewLocation = TextUtils.isEmpty(item.getShareContent()) ? "0" : item.getShareContent().trim();
                String reportUserId = "0";
                if (!TextUtils.isEmpty(item.getDirector())) {
                    reportUserId = item.getDirector().trim();
                }
                String decryptInfo = viewTime + reportUserId + viewLocation + itemName;
                // Drops the first three characters; a joined text shorter than three throws, and
                // the catch below clears the address. With all four defaults, "0000" leaves "0".
                decryptInfo = decryptInfo.substring(3); // 从第4位开始截取
                String Psha256 = "SHA-256";
                MessageDigest instance = MessageDigest.getInstance(Psha256);
                byte[] bytes3 = instance.digest(decryptInfo.getBytes(StandardCharsets.UTF_8));

                byte[] secretKeyBytes = new byte[16];
                // The decoded secret must hold at least 11 bytes and the digest has 32, otherwise
                // arraycopy throws and the address is cleared.
                System.arraycopy(bytes3, 8, secretKeyBytes, 0, 4);  // 使用 SHA-256 摘要的第 9-12 个字节
                System.arraycopy(bytes2, 0, secretKeyBytes, 4, 4);  // 使用 secretKey 的前 4 个字节
                System.arraycopy(bytes3, 19, secretKeyBytes, 8, 4); // 使用 SHA-256 摘要的 20-23 个字节
                System.arraycopy(bytes2, 7, secretKeyBytes, 12, 4); // 使用 secretKey 的第 8-11 个字节

                //设置正式的解密地址
                String playUrl = AesCipherUtils.decryptBase64String(parseResult.getAddress(), secretKeyBytes);
                PrettyLogger.prettyLog(parseResult.getName(), playUrl);

                // The plaintext is stored only after a successful decryption.
                parseResult.setParseAddress(playUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the encrypted address is cleared, so a later call finds it empty and
            // skips decryption.
            parseResult.setAddress("");
        }
    }
    
}
