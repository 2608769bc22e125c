/*
 * Holds the serializable settings for opening the camera: a capture mode, a maximum video length
 * in milliseconds, and which album media type to offer. CAMERA_PARAMS is the key string for
 * passing it. The int fields are limited to the constants of the two IntDef annotations, and
 * because those annotations use SOURCE retention the check happens only at compile time.
 */
package com.kuaishou.merchant.camera;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CameraConfig implements Serializable {

  public static final String CAMERA_PARAMS = "merchant_start_camera_params";

  public static final int VIDEO_MIN_DURATION = 1000; //1s

  public static final int VIDEO_MAX_RECORDING_DURATION = 60000; //60s

  @CameraMode
  public int mCameraMode = CameraMode.DEFAULT;

  //  video recording 时长
  public int mVideoMaxDuration = VIDEO_MAX_RECORDING_DURATION;

  @AlbumType
  public int withAlbumType = AlbumType.NONE_TYPE;


  @IntDef({
      CameraMode.DEFAULT,
      CameraMode.TAKE_PICTURE_ONLY,
      CameraMode.TAKE_VIDEO_ONLY,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface CameraMode {

    int DEFAULT = 0x00;

    int TAKE_PICTURE_ONLY = 0X1;

    int TAKE_VIDEO_ONLY = 0X2;

  }

  @IntDef({
      AlbumType.NONE_TYPE,
      AlbumType.VIDEO_TYPE,
      AlbumType.IMAGE_TYPE,
      AlbumType.ALL_TYPE,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface AlbumType {

    int NONE_TYPE = -1;

    int VIDEO_TYPE = 0;

    int IMAGE_TYPE = 1;

    int ALL_TYPE = 2;
  }


}
