/*
 * Shows the audio info string from the media source manager's VOD QoS snapshot in a single text
 * view, and puts a "--" placeholder back on reset.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.vod;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.player.debuginfo.model.AppVodQosDebugInfoNew;
import com.kwai.robust.PatchProxy;
import com.kwai.video.kwaiplayer_debug_tools.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;

import playerdebug.MediaSourceManager;

public class PlayerVodSubAudioInfoViewModel extends PlayerViewModel {
    public TextView mAudioInfo;

    public PlayerVodSubAudioInfoViewModel(Context context, View view) {
        // The superclass gets only the audio sub-panel found inside the given view, while
        // initComponent looks up the text field in the whole given view.
        super(context, view.findViewById(R.id.kwai_player_debug_info_vod_audio));

        initComponent(view);
    }

    public final void initComponent(View view) {
        // When PatchProxy.applyVoidOneRefs returns true the rest of the method is skipped; render
        // and reset open with the same kind of guard.
        if (PatchProxy.applyVoidOneRefs(view, this, PlayerVodSubAudioInfoViewModel.class, "1")) {
            return;
        }

        mAudioInfo = view.findViewById(R.id.tv_val_vod_audio_info);
    }

    @Override
    public void render(MediaSourceManager mediaSourceMgr) {
        if (PatchProxy.applyVoidOneRefs(mediaSourceMgr, this, PlayerVodSubAudioInfoViewModel.class, "2")) {
            return;
        }
        AppVodQosDebugInfoNew vodQosInfo = mediaSourceMgr.vodQosInfo;
        // With no QoS snapshot yet, the view keeps whatever text it last showed instead of being
        // cleared.
        if (vodQosInfo == null) {
            return;
        }

        mAudioInfo.setText(vodQosInfo.audioInfo);
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, PlayerVodSubAudioInfoViewModel.class, "3")) {
            return;
        }
        mAudioInfo.setText("--");
    }

    @Override
    public int getPageType() {
        return 14;
    }
}
