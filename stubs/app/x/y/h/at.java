package x.y.h;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's JSON helper: parses text, and reads a typed value or its default.
 */
public class at {
    public static JSONObject a(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static int a(JSONObject object, String key, int defaultValue) {
        return object.optInt(key, defaultValue);
    }

    public static String a(JSONObject object, String key, String defaultValue) {
        return object.has(key) && !object.isNull(key) ? object.optString(key, defaultValue) : defaultValue;
    }

    public static JSONObject a(JSONObject object, String key, JSONObject defaultValue) {
        JSONObject value = object.optJSONObject(key);
        return value != null ? value : defaultValue;
    }
}
