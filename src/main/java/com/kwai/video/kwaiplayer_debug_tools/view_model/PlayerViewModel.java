package com.kwai.video.kwaiplayer_debug_tools.view_model;

import android.content.Context;
import android.view.View;

/**
 * One panel of the player debug overlay. A subclass gets its panel container, finds its text
 * fields, and redraws them from the live or VOD debug-info source it is handed.
 */
public abstract class PlayerViewModel {
    public final Context mContext;
    public final View mView;

    public PlayerViewModel(Context context, View view) {
        mContext = context;
        mView = view;
    }

    /** Redraws the panel from the live debug-info source; panels that show live data override it. */
    public void render(playerdebuginfo.MediaSourceManager liveMediaSourceManager) {
    }

    /** Redraws the panel from the VOD debug-info source; panels that show VOD data override it. */
    public void render(playerdebug.MediaSourceManager vodMediaSourceManager) {
    }

    /** Takes an extra event the player sends to the overlay; ignored by default. */
    public void setExtraInfo(String event, String value) {
    }

    /** Puts the panel back to its empty state. */
    public void reset() {
    }

    /** Identifies the panel among the overlay's pages. */
    public abstract int getPageType();

    public void setVisibility(int visibility) {
        if (mView != null) {
            mView.setVisibility(visibility);
        }
    }
}
