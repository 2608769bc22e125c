/*
 * Copies seven string fields of the live QoS debug info into matching text views of the live
 * parameter section. The fields cover host, video and audio encoder setup, dynamic encoder state,
 * comment, tscInfo and extra video info. initComponent must have bound every view before render
 * runs, which the constructor ensures.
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

public class PlayerLiveSubParameterInfoViewModel extends PlayerViewModel {

  public TextView mTvHostInfo;
  public TextView mTvVencInit;
  public TextView mTvaencInit;
  public TextView mTvVencDynamic;
  public TextView mTvComment;
  public TextView mTvTscInfo;
  public TextView mTvVideoExtraInfo;

  public PlayerLiveSubParameterInfoViewModel(Context context, View view) {
    super(context, view.findViewById(R.id.kwai_player_debug_info_live_parameter));
    initComponent(view);
  }

  public final void initComponent(View rootView) {
    if (PatchProxy.applyVoidOneRefs(rootView, this, PlayerLiveSubParameterInfoViewModel.class, "1")) {
      return;
    }
    // Lookups use the root view, not the section container passed to the base class, so these ids
    // may sit anywhere under the root.
    mTvHostInfo = (TextView) rootView.findViewById(R.id.tv_host_info_live);
    mTvVencInit = (TextView) rootView.findViewById(R.id.tv_venc_init_live);
    mTvaencInit = (TextView) rootView.findViewById(R.id.tv_aenc_init_live);
    mTvVencDynamic = (TextView) rootView.findViewById(R.id.tv_venc_dynamic_live);
    mTvComment = (TextView) rootView.findViewById(R.id.tv_comment_live);
    mTvTscInfo = (TextView) rootView.findViewById(R.id.tv_tsc_info);
    mTvVideoExtraInfo = (TextView) rootView.findViewById(R.id.tv_video_extra_info);
  }

  @Override
  public void render(MediaSourceManager liveMediaSourceManager) {
    if (PatchProxy.applyVoidOneRefs(liveMediaSourceManager, this, PlayerLiveSubParameterInfoViewModel.class, "2")) {
      return;
    }
    AppLiveQosDebugInfoNew  liveQosDebugInfo = liveMediaSourceManager.liveQosDebugInfo;
    if (liveQosDebugInfo == null) {
      return;
    }
    // Each field is written on every render with QoS info, so a null field blanks its view instead
    // of keeping an old value.
    mTvHostInfo.setText(liveQosDebugInfo.hostInfo);
    mTvVencInit.setText(liveQosDebugInfo.vencInit);
    mTvaencInit.setText(liveQosDebugInfo.aencInit);
    mTvVencDynamic.setText(liveQosDebugInfo.vencDynamic);
    mTvComment.setText(liveQosDebugInfo.comment);
    mTvTscInfo.setText(liveQosDebugInfo.tscInfo);
    mTvVideoExtraInfo.setText(liveQosDebugInfo.videoExtraInfo);
  }

  @Override
  public int getPageType() {
    return 12;
  }

  /**
   * Empty: after reset the views keep the last rendered values until the next render with QoS
   * info.
   */
  @Override
  public void reset() {
  }
}
