package com.kuaishou.pagedy.container.showactionn;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a suspended (floating) component mounted at the height its render engine reports, so the
 * page can lay the other components out around it.
 */
public class SuspendActionHandler2 {
    private volatile int mountingHeight;

    public int getMountingHeight() {
        return mountingHeight;
    }

    /** Reads "height" from the engine's JSON params; params without a usable height change nothing. */
    public static void updateMountingHeight(SuspendActionHandler2 handler, String params) {
        if (handler == null || params == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            if (json.has("height")) {
                handler.mountingHeight = Math.max(0, json.getInt("height"));
            }
        } catch (JSONException e) {
            // not a height update
        }
    }
}
