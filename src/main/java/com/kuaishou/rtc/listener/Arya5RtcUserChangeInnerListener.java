/*
 * Internal callbacks for channel membership: the local user joining or leaving, and remote users
 * joining or going offline, each keyed by channel ID.
 */
package com.kuaishou.rtc.listener;

public interface Arya5RtcUserChangeInnerListener {

  /**
   * 自己成功join到channel
   * 内部回调
   */
  void onSelfJoined(String channelId, String userId, int joinReason);

  /**
   * 自己离开channel
   * 内部回调
   */
  void onSelfOffline(String channelId);

  /**
   * 远端用户加入channel
   * 内部回调
   */
  void onRemoteUserJoined(String channelId, String toUserId, int role);

  /**
   * 远端用户下线
   * 内部回调
   */
  void onRemoteUserOffline(String channelId, String toUserId, int reason);
}
