/*
 * Shows the live adaptive-streaming text from the QoS debug info in one text view, bound to its
 * own section of the debug layout.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.video.kwaiplayer_debug_tools.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;

import playerdebuginfo.MediaSourceManager;

public class PlayerLiveSubAdaptiveInfoViewModel extends PlayerViewModel {

  public TextView mTvLiveAdaptiveInfo;

  public PlayerLiveSubAdaptiveInfoViewModel(Context context, View view) {
    // The base class gets the adaptive section container, while initComponent searches the whole
    // root view for the value text view.
    super(context, view.findViewById(R.id.kwai_player_debug_info_live_adaptive));
    initComponent(view);
  }

  public final void initComponent(View rootView) {
    if (PatchProxy.applyVoidOneRefs(rootView, this, PlayerLiveSubAdaptiveInfoViewModel.class, "1")) {
      return;
    }
    mTvLiveAdaptiveInfo = (TextView) rootView.findViewById(R.id.tv_val_live_adaptive_info);
  }

  @Override
  public void render(MediaSourceManager liveMediaSourceManager) {
    if (PatchProxy.applyVoidOneRefs(liveMediaSourceManager, this, PlayerLiveSubAdaptiveInfoViewModel.class, "2")) {
      return;
    }
    // Without QoS info the method returns early and the text view keeps whatever it last showed.
    if (liveMediaSourceManager.liveQosDebugInfo == null) {
      return;
    }
    StringBuilder info = new StringBuilder();
    String adaptiveInfo = liveMediaSourceManager.liveQosDebugInfo.adaptiveInfo;
    // A null adaptiveInfo leaves the builder empty, so the view shows an empty string rather than
    // the "--" that reset writes.
    if (adaptiveInfo != null) {
      info.append(adaptiveInfo);
    }
    mTvLiveAdaptiveInfo.setText(info.toString());
  }

  @Override
  public void reset() {
    if (PatchProxy.applyVoid(null, this, PlayerLiveSubAdaptiveInfoViewModel.class, "3")) {
      return;
    }
    mTvLiveAdaptiveInfo.setText("--");
  }

  @Override
  public int getPageType() {
    return 9;
  }
}
