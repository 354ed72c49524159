package com.garvalio.baseframe.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONTools {

    /**
     * Returns null when the text is not a JSON object.
     */
    public static JSONObject parseJSON(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Numbers come back as their text, objects and arrays as their JSON text. A missing or null
     * value, or a null object, gives "".
     */
    public static String getString(JSONObject obj, String key) {
        if (obj == null || obj.isNull(key)) {
            return "";
        }
        return String.valueOf(obj.opt(key));
    }

    public static int getInt(JSONObject obj, String key) {
        if (obj == null) {
            return 0;
        }
        return obj.optInt(key);
    }
}
