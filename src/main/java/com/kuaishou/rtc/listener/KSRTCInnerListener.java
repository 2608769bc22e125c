package com.kuaishou.rtc.listener;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.nio.ByteBuffer;

import texture.TextureFrame;
import callback.BundleConfig;
import callback.MediaSourceBinder;
import callback.MediaSourceManager;
import callback.PictureController;
import frame.YuvFrame;

/**
 * Subclasses must implement onUserJoined, onUserOffline and onReceiveStreamMessage; every other
 * callback has a default body.
 */
public abstract class KSRTCInnerListener implements PictureController, MediaSourceBinder {

  /**
   * (Optional) Occurs when the user subscribes stream.
   *
   * @param channelId channelId
   * @param userId userId
   * @param videoEnable videoEnable
   * @param videoLevel videoLevel
   * @param audioEnable audioEnable
   */
  @Override
  public void onSubscribe(String channelId, String userId, boolean videoEnable, int videoLevel, int audioEnable) {
    // The default forwards to MediaSourceManager with this listener as the first argument; an
    // override that skips super drops that forwarding.
    MediaSourceManager.onSubscribe(this, channelId, userId, videoEnable, videoLevel, audioEnable);
  }

  /**
   * (Optional) User event.
   *
   * @param channelId channelId
   * @param userId userId
   * @param event event
   * @param code event code
   *
   */
  @Override
  public void onUserEvent(String channelId, String userId, int event, int code) {
    // Like onSubscribe, this only forwards, so overriding it without super stops
    // MediaSourceManager from seeing user events.
    MediaSourceManager.onUserEvent(this, channelId, userId, event, code);
  }

  /**
   * (Optional) Stream event.
   *
   * @param userId user Id
   * @param event the event type
   * @param errCode the err code of stream when the event occurs.
   */
  @Override
  public void onStreamEvent(String userId, int event, int errCode) {
    MediaSourceManager.onStreamEvent(this, userId, event, errCode);
  }


  /**
   * Occurs when the video size changes.
   *
   * @param userId ID of the user whose video size changed
   * @param width width
   * @param height height
   * @param rotation rotation
   */
  public void onVideoSizeChanged(String channelId, String userId, int width, int height, int rotation) {}

  /**
   * YUV frames.
   *
   * @param buffers yuv frames
   * @param rotation rotation
   */
  @Override
  public void onYuvFrames(YuvFrame[] buffers, int rotation) {
    // One rotation value applies to every frame in the array.
    MediaSourceManager.onYuvFrames(this, buffers,rotation);
  }

  /**
   * YUV Frame info
   * @param userId userId
   * @param buffer yuv buffer
   * @param bufferFormat yuv buffer type
   * @param frameFormat frame format
   * @param width video width
   * @param height video height
   * @param extraInfo extra data
   */
  @Override
  public void onVideoData(String userId, ByteBuffer buffer, int bufferFormat, int frameFormat, int width, int height, byte[] extraInfo) {
    // Raw video data goes to BundleConfig, not MediaSourceManager; texture data takes the same
    // route.
    BundleConfig.onVideoData(this, userId, buffer, bufferFormat, frameFormat, width, height, extraInfo);
  }

  /**
   * (Optional) Texture Frame info
   * @param userId userId
   * @param buffer texture buffer
   * @param extraInfo extra data
   */
  @Override
  public void onTextureData(String userId, TextureFrame buffer, byte[] extraInfo) {
    BundleConfig.onTextureData(this, userId, buffer, extraInfo);
  }

  /**
   * User status
   * @param userId userId
   * @param format status
   */
  @Override
  public void onUserStatus(String userId, int format) {
    // The second argument is named format but carries the user's status.
    MediaSourceManager.onUserStatus(this, userId, format);
  }

  /**
   * Sync event
   * @param userId userId
   */
  @Override
  public void onSyncEvent(String userId){
    MediaSourceManager.onSyncEvent(this, userId);
  }

  /**
   * when rtc over sei limit, send to app
   */
  @Override
  public void onOverLimitSeiData(@NonNull ByteBuffer data, long placeHolder) {
     // not impl
  }

  /**
   * Texture Frame info
   * @param channelId channelId
   * @param userId userId
   * @param buffer texture buffer
   * @param extraInfo extra data
   */
  @WorkerThread
  public void onRTCReceiveVideoTextureDataWithChannelId(String channelId, String userId, TextureFrame buffer, byte[] extraInfo) {
  }

  /**
   * Occurs when the user access channel.
   *
   * @param channelId ID of the channel
   * @param userId ID of the user who joined
   * @param elapsed elapsed time
   */
  @Override
  public abstract void onUserJoined(String channelId, String userId, int elapsed);

  /**
   * Occurs when the receive user message.
   *
   * @param channelId ID of the channel
   * @param userId ID of the user
   * @param type data channel type
   * @param message message content
   */
  public abstract void onReceiveStreamMessage(String channelId, String userId, int type, byte[] message);
  /**
   * Occurs when the user leave channel
   *
   * @param channelId ID of the channel
   * @param userId ID of the user who left
   * @param elapsed reason
   */
  @Override
  public abstract void onUserOffline(String channelId, String userId, int elapsed);

  /**
   * signal info
   *
   * @param message message info
   */
  @Override
  public void onSignal(String message) {
    // The signal string is passed through as given; nothing here parses or checks it.
    MediaSourceManager.onSignal(this, message);
  }

  /**
   * role changed
   *
   * @param userId userId
   * @param newRole role
   */
  @Override
  public void onRoleChanged(String userId, int newRole) {
    MediaSourceManager.onRoleChanged(this, userId, newRole);
  }

  /**
   * publish state changed
   *
   * @param userId userId
   * @param state state
   */
  @Override
  public void onPublishState(String userId, int state) {
    MediaSourceManager.onPublishState(this, userId, state);
  }

}
