/*
 * Serializes objects to JSON through one lazily created Gson instance, returning "" for null input
 * or on a write failure.
 */
package app.util;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringWriter;

public class GsonUtils {

    private static Gson gson;


    private static Gson getGson() {
        if (null == gson) {
            gson = new Gson();
        }
        return gson;
    }

    public static String toJson(Object data) {
        if (data == null) {
            return "";
        }
        StringWriter writer;
        String jsonString = "";
        try {
            writer = new StringWriter();
            // Passing data.getClass() serializes the runtime type, so subclass fields are included
            // even when the caller holds a supertype reference.
            getGson().toJson(data, data.getClass(), writer);
            jsonString = writer.toString();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays "" if writing threw IOException.
        return jsonString;
    }

}
