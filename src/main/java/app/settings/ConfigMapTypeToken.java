package app.settings;

import com.google.common.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for Gson deserialization of the saved config map.
 */
class ConfigMapTypeToken extends TypeToken<HashMap<String, String>> {
}
