package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Umeng push SDK's message: read from the push JSON's "text", "custom" and "builder_id". */
public class UMessage {
    public String text;
    public String custom;
    public int builder_id;

    public UMessage(JSONObject json) throws JSONException {
        text = json.optString("text");
        custom = json.optString("custom");
        builder_id = json.optInt("builder_id");
    }
}
