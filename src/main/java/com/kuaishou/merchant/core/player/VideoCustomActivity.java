package com.kuaishou.merchant.core.player;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/** Full-screen preview of a chat video by its url; plays like VideoPlayerActivity. */
public class VideoCustomActivity extends VideoPlayerActivity {

    public static void intentTo(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, VideoCustomActivity.class);
        intent.putExtra(KEY_VIDEO_PATH, url);
        activity.startActivity(intent);
    }
}
