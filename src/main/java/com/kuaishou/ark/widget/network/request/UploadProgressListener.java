/*
 * Receives upload progress callbacks through OnProgressListener and holds an event key that
 * defaults to kds_upload_event.
 */
package com.kuaishou.ark.widget.network.request;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;
import com.velbeno.retrofit.multipart.OnProgressListener;

import java.io.Serializable;

public class UploadProgressListener implements OnProgressListener {
    public Fragment progressFragment;
    public String eventKey = "kds_upload_event";
    public UploadProgressListener(boolean idShowProgress,String eventKey) {
        // A null or empty key keeps the default, so the listener always holds a non-empty key.
        if (!TextUtils.isEmpty(eventKey)) {
            this.eventKey = eventKey;
        }
    }

    @Override
    public boolean onProgress(final int current, final int total, final Object tag) {
        return false;
    }

    public void forceDismissProgress() {
    }

    /**
     * Inner and non-static, so each instance is tied to an enclosing listener; its fields map to
     * the JSON keys current and total.
     */
    public class ProgressData implements Serializable {

        @SerializedName("current")
        public int current;

        @SerializedName("total")
        public int total;
    }
}
