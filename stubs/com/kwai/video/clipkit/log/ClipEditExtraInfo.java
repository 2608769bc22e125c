// Stand-in for the clip kit's log context: extra key/values the caller wants attached to clip task logs.
package com.kwai.video.clipkit.log;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ClipEditExtraInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    public String taskId;
    @Nullable
    public String bizName;
    public final Map<String, String> extras = new HashMap<>();

    public ClipEditExtraInfo put(String key, @Nullable String value) {
        extras.put(key, value);
        return this;
    }

    @Nullable
    public String get(String key) {
        return extras.get(key);
    }
}
