/*
 * Reads an Android system property by running the getprop command and caches each answer per key
 * in a static map. isEmui reports whether one particular build property is non-empty.
 */
package app.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class EmuiUtils {

    private static HashMap<String,String> cache=new HashMap<>();

    private static String getSystemProperty(String key) {

        // A null read (getprop printed nothing) is cached too, so each key runs getprop at most
        // once after a read that did not throw.
        if(cache.containsKey(key)){
            return cache.get(key);
        }

        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + key);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            // Failures are not cached, so the next call runs getprop again.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }

        cache.put(key,line);

        return  line;
    }


    public static boolean isEmui() {
        // Returns true only when the property has a non-empty value; null or "" gives false.
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

}
