/*
 * Displays the audio line of the live QoS debug info in a single text view inside the live audio
 * section of the debug layout, with reset restoring a "--" placeholder.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.player.debuginfo.model.AppLiveQosDebugInfoNew;
import com.kwai.robust.PatchProxy;
import com.kwai.video.kwaiplayer_debug_tools.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;

import playerdebuginfo.MediaSourceManager;

public class PlayerLiveSubAudioInfoViewModel extends PlayerViewModel {

  public TextView mAudioInfo;

  public PlayerLiveSubAudioInfoViewModel(Context context, View view) {
    super(context, view.findViewById(R.id.kwai_player_debug_info_live_audio));
    initComponent(view);
  }

  public final void initComponent(View rootView) {
    if (PatchProxy.applyVoidOneRefs(rootView, this, PlayerLiveSubAudioInfoViewModel.class, "1")) {
      return;
    }
    mAudioInfo = (TextView) rootView.findViewById(R.id.tv_val_live_audio_info);
  }

  @Override
  public void render(MediaSourceManager liveMediaSourceManager) {
    if (PatchProxy.applyVoidOneRefs(liveMediaSourceManager, this, PlayerLiveSubAudioInfoViewModel.class, "2")) {
      return;
    }
    // The manager argument must be non-null because it is dereferenced here; only its QoS info may
    // be null.
    AppLiveQosDebugInfoNew liveQosDebugInfo = liveMediaSourceManager.liveQosDebugInfo;
    if (liveQosDebugInfo == null) {
      return;
    }
    // Unlike the adaptive view model, audioInfo is passed straight through, so a null value shows
    // as empty text in the TextView.
    mAudioInfo.setText(liveQosDebugInfo.audioInfo);
  }

  @Override
  public void reset() {
    if (PatchProxy.applyVoid(null, this, PlayerLiveSubAudioInfoViewModel.class, "3")) {
      return;
    }
    mAudioInfo.setText("--");
  }

  @Override
  public int getPageType() {
    return 15;
  }
}
