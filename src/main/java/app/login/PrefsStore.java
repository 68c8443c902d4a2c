/*
 * Opens the named SharedPreferences file in MODE_PRIVATE once, at construction, and reads string
 * values from it, giving back defValue for keys that are absent.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return this.prefs.getString(key, defValue);
    }

}
