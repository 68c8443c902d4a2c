/*
 * Reads the stored telephone number and user id from the private preferences file
 * "login_user_info". It does this through one instance, created on the first getInstance call, so
 * the context passed to any later call is ignored.
 */
package app.login;

import android.content.Context;

public class LoginPrefs extends PrefsStore {

    private static LoginPrefs instance;

    public static final LoginPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginPrefs.class) {
                if (instance == null) {
                    instance = new LoginPrefs(context);
                }
            }
        }

        return instance;
    }

    private LoginPrefs(Context context) {
        super(context, "login_user_info");
    }

    public String getTelephone(String defValue) {
        // Both getters return defValue when the key has never been written.
        return super.getString("telephone", defValue);
    }

    public String getUserId(String defValue) {
        return super.getString("user_id", defValue);
    }

}
