/*
 * Plain data holder for one thumbnail request, filled by the builder and read through public
 * fields; getImpl returns the object itself. The copy constructor duplicates every field of
 * another request. It copies the position list into a new list but shares the Bitmap and cutout
 * parameter objects. The androidx @Keep annotation on each field keeps that field through code
 * shrinking.
 */
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.video.minecraft.model.nano.Minecraft;

import java.util.ArrayList;
import java.util.List;

@KeepClassWithPublicMembers
public class ThumbnailGeneratorRequestImpl implements ThumbnailGeneratorRequest {
  @Keep
  public String      mFilePath = "";         // 直接指定媒体文件路径
  @Keep
  public int         mPositionMethod;        // 取帧位置信息的取值类型。
  @Keep
  public double      mPosition;              // 取帧时间。单位：秒。 与 mPositionMethod联合使用
  /**
   * Null until set; the copy constructor keeps it null in that case rather than creating an empty
   * list.
   */
  @Keep
  public List<Double>mPositionArray;         // 取帧time数组，批量取帧时使用。
  @Keep
  public int         mPositionIndex;         // 取帧序号。与 mPositionMethod联合使用
  @Keep
  public int         mAssetIndex;            // 通过序号指定 project 中的 asset 素材。
  @Keep
  public int         mWidth;                 // 指定取回的缩略图的宽度。
  @Keep
  public int         mHeight;                // 指定取回的缩略图的高度。
  @Keep
  public double      mToleranceSec;          // 误差宽容度。单位：秒。
  @Keep
  public int         mSpecifiedTargetWidth;  // 请求指定cutoutparam 抠像资源宽度
  @Keep
  public int         mSpecifiedTargetHeight; // 请求指定cutoutparam 抠像资源高度
  @Keep
  public long        mJobId;                 // 任务id
  @Keep
  public int         mRenderFlags;           // 渲染标志位
  @Keep
  public boolean     mIsHighPriority;        // 是否为高优先级Task
  @Keep
  public Bitmap      mOriginalFrame;         // 缩略图原始Bitmap
  @Keep
  public boolean     mUseMetadataRetriever;  // 是否使用Android MediaMetadataRetriever
  @Keep
  public Minecraft.YKitCutoutParam mCutoutParam; //抠像参数

  /**
   * Leaves every field at its default: an empty path, zero numbers, false flags and null objects.
   */
  public ThumbnailGeneratorRequestImpl() {
  }

  @Override
  public ThumbnailGeneratorRequestImpl getImpl() {
    return this;
  }

  public ThumbnailGeneratorRequestImpl(ThumbnailGeneratorRequestImpl rhs) {
    // A null source gives the same state as the no-argument constructor.
    if (rhs != null) {
      mPositionMethod         = rhs.mPositionMethod;
      mPosition               = rhs.mPosition;
      if ( rhs.mPositionArray != null){
        // A fresh list means that adding or removing positions in one request does not affect the
        // other.
        mPositionArray = new ArrayList<>();
        mPositionArray.addAll( rhs.mPositionArray);
      }
      mPositionIndex          = rhs.mPositionIndex;
      mToleranceSec           = rhs.mToleranceSec;
      mAssetIndex             = rhs.mAssetIndex;
      mFilePath               = rhs.mFilePath;
      mWidth                  = rhs.mWidth;
      mHeight                 = rhs.mHeight;
      mSpecifiedTargetWidth   = rhs.mSpecifiedTargetWidth;
      mSpecifiedTargetHeight  = rhs.mSpecifiedTargetHeight;
      mJobId                  = rhs.mJobId;
      mRenderFlags            = rhs.mRenderFlags;
      mIsHighPriority         = rhs.mIsHighPriority;
      // Copied by reference, so both requests point at the same Bitmap.
      mOriginalFrame          = rhs.mOriginalFrame;
      mUseMetadataRetriever   = rhs.mUseMetadataRetriever;
      mCutoutParam            = rhs.mCutoutParam;
    }
  }
}
