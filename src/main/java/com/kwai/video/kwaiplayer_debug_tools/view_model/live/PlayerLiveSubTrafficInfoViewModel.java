/*
 * Renders the task details and upstream type from the live QoS debug info into two text views of
 * the live traffic section. render returns early without QoS info, and reset does nothing.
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

public class PlayerLiveSubTrafficInfoViewModel extends PlayerViewModel {

  public TextView mTvTaskDetails;
  public TextView mTvUpstreamType;

  public PlayerLiveSubTrafficInfoViewModel(Context context, View view) {
    super(context, view.findViewById(R.id.kwai_player_debug_info_live_traffic));
    initComponent(view);
  }

  public final void initComponent(View rootView) {
    if (PatchProxy.applyVoidOneRefs(rootView, this, PlayerLiveSubTrafficInfoViewModel.class, "1")) {
      return;
    }
    // Both ids are looked up from the root view, so they need not be inside the traffic container
    // given to the base class.
    mTvTaskDetails = (TextView) rootView.findViewById(R.id.tv_val_task_details_live);
    mTvUpstreamType = (TextView) rootView.findViewById(R.id.tv_val_upstream_type_live);
  }

  @Override
  public void render(MediaSourceManager liveMediaSourceManager) {
    if (PatchProxy.applyVoidOneRefs(liveMediaSourceManager, this, PlayerLiveSubTrafficInfoViewModel.class, "2")) {
      return;
    }
    // liveMediaSourceManager must be non-null; only its QoS info is checked.
    AppLiveQosDebugInfoNew liveQosDebugInfo = liveMediaSourceManager.liveQosDebugInfo;
    if (liveQosDebugInfo == null) {
      return;
    }
    // Both fields are overwritten on every render that has debug info.
    mTvTaskDetails.setText(liveQosDebugInfo.taskDetails);
    mTvUpstreamType.setText(liveQosDebugInfo.upstreamType);
  }

  @Override
  public int getPageType() {
    return 11;
  }

  /**
   * With nothing to clear, values from the last render stay visible after reset.
   */
  @Override
  public void reset() {
  }
}
