package com.kwai.imsdk.internal.data;

import org.json.JSONObject;

/** An IM object that can be written to and read back from JSON. */
public interface JSONable {
    JSONObject toJSONObject();

    String toJSONString();

    boolean parseJSONString(String jsonString);
}
