package app.util;

import android.util.Base64;

/**
 * Turns the Base64 text of a key (or of a Base64-encoded config value) into its bytes.
 */
public class SecretKeyProvider {

    private static SecretKeyProvider instance;

    public static synchronized SecretKeyProvider getInstance() {
        if (instance == null) {
            instance = new SecretKeyProvider();
        }
        return instance;
    }

    private SecretKeyProvider() {
    }

    public byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public byte[] getKeyBytes(String base64Key) {
        return decode(base64Key);
    }
}
