package com.kwai.sdk.eve.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by PlayEvent and its builder.
 */
public interface PlayEventOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>string content_id = 1;</code>
   */
  String getContentId();
  /**
   * <code>string content_id = 1;</code>
   */
  ByteString
      getContentIdBytes();

  /**
   * <code>.com.kwai.sdk.eve.proto.ContentType content_type = 2;</code>
   */
  int getContentTypeValue();
  /**
   * <code>.com.kwai.sdk.eve.proto.ContentType content_type = 2;</code>
   */
  ContentType getContentType();

  /**
   * <code>uint64 timestamp = 3;</code>
   */
  long getTimestamp();

  /**
   * <code>string author_id = 4;</code>
   */
  String getAuthorId();
  /**
   * <code>string author_id = 4;</code>
   */
  ByteString
      getAuthorIdBytes();

  /**
   * <code>string exp_tag = 5;</code>
   */
  String getExpTag();
  /**
   * <code>string exp_tag = 5;</code>
   */
  ByteString
      getExpTagBytes();

  /**
   * <code>string page = 6;</code>
   */
  String getPage();
  /**
   * <code>string page = 6;</code>
   */
  ByteString
      getPageBytes();

  /**
   * <code>string refer_page = 7;</code>
   */
  String getReferPage();
  /**
   * <code>string refer_page = 7;</code>
   */
  ByteString
      getReferPageBytes();

  /**
   * <code>uint64 total_duration_ms = 8;</code>
   */
  long getTotalDurationMs();

  /**
   * <code>uint64 played_duration_ms = 9;</code>
   */
  long getPlayedDurationMs();

  /**
   * <code>uint64 prepare_duration_ms = 10;</code>
   */
  long getPrepareDurationMs();

  /**
   * <code>uint64 comment_stay_duration_ms = 11;</code>
   */
  long getCommentStayDurationMs();

  /**
   * <code>uint32 enter_profile_count = 12;</code>
   */
  int getEnterProfileCount();

  /**
   * <code>uint32 click_pause_count = 13;</code>
   */
  int getClickPauseCount();

  /**
   * <code>bool like_status = 14;</code>
   */
  boolean getLikeStatus();

  /**
   * <code>bool follow_status = 15;</code>
   */
  boolean getFollowStatus();

  /**
   * <code>bool hudong_status = 16;</code>
   */
  boolean getHudongStatus();

  /**
   * <code>bool hate_status = 17;</code>
   */
  boolean getHateStatus();

  /**
   * <code>bool landscape_status = 18;</code>
   */
  boolean getLandscapeStatus();

  /**
   * <code>bool forward_status = 19;</code>
   */
  boolean getForwardStatus();

  /**
   * <code>bool fav_status = 20;</code>
   */
  boolean getFavStatus();

  /**
   * <code>bool download_status = 21;</code>
   */
  boolean getDownloadStatus();

  /**
   * <code>.com.kwai.sdk.eve.proto.PlayEvent.LiveWatchStatus live_watch_status = 22;</code>
   */
  int getLiveWatchStatusValue();
  /**
   * <code>.com.kwai.sdk.eve.proto.PlayEvent.LiveWatchStatus live_watch_status = 22;</code>
   */
  PlayEvent.LiveWatchStatus getLiveWatchStatus();

  /**
   * <code>string top_page = 23;</code>
   */
  String getTopPage();
  /**
   * <code>string top_page = 23;</code>
   */
  ByteString
      getTopPageBytes();

  /**
   * <code>string photo_reco_source = 24;</code>
   */
  String getPhotoRecoSource();
  /**
   * <code>string photo_reco_source = 24;</code>
   */
  ByteString
      getPhotoRecoSourceBytes();

  /**
   * <code>bool enter_side_slide_status = 25;</code>
   */
  boolean getEnterSideSlideStatus();

  /**
   * <code>bool comment_status = 26;</code>
   */
  boolean getCommentStatus();

  /**
   * <code>uint32 play_sound_volume = 31;</code>
   */
  int getPlaySoundVolume();

  /**
   * <code>.com.kwai.sdk.eve.proto.ImageType image_type = 51;</code>
   */
  int getImageTypeValue();
  /**
   * <code>.com.kwai.sdk.eve.proto.ImageType image_type = 51;</code>
   */
  ImageType getImageType();
}
