/*
 * Holds four album performance switches as an immutable value that can be passed inside a Bundle
 * or Intent through Android's Parcelable mechanism. Instances come from Builder.build, from
 * fromBundle, or from Creator when a parcel is read back. writeToParcel and
 * Creator.createFromParcel must write and read the same four ints in the same order. Every method
 * except describeContents and newArray first offers its call to PatchProxy. When PatchProxy
 * returns something other than the PatchProxyResult class marker, that patched value is returned
 * and the normal body is skipped.
 */
package com.velbeno.gifshow.album

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * The primary constructor is private, so outside code gets instances only through the builder,
 * fromBundle or the parcel Creator.
 */
class AlbumPerformanceOptOption private constructor(
    /**
     * 是否使用缩略图文件
     */
    val useThumbnailFile: Boolean,

    /**
     * 媒体查询间隔
     */
    val mediaQueryInterval: Int,

    /**
     * 首页未填满时是否可以展示首页
     */
    val canShowFirstPageWhenNotFull: Boolean,

    /**
     * 是否查询全部缩略图
     */
    val needQueryTotalThumbnail: Boolean,
) : Parcelable {

  private constructor(builder: Builder) : this(
      builder.useThumbnailFile,
      builder.mediaQueryInterval,
      builder.canShowFirstPageWhenNotFull,
      builder.needQueryTotalThumbnail)


  override fun describeContents(): Int {
    return 0
  }

  /**
   * Booleans are written as the ints 1 or 0. The field order here is the format that
   * createFromParcel reads back, so adding or reordering a field needs the same change there.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (PatchProxy.isSupport(AlbumPerformanceOptOption::class.java) && PatchProxy.applyVoidTwoRefs(
        dest,
        flags,
        this,
        AlbumPerformanceOptOption::class.java,
        "1")) {
      return
    }
    dest.writeInt(if (useThumbnailFile) 1 else 0)
    dest.writeInt(mediaQueryInterval)
    dest.writeInt(if (canShowFirstPageWhenNotFull) 1 else 0)
    dest.writeInt(if (needQueryTotalThumbnail) 1 else 0)
  }

  /**
   * Holds the values copied by the secondary constructor. Its setters are private and
   * mediaQueryInterval is a fixed val, so a fresh Builder always yields false, -1, false, false.
   */
  class Builder {
    internal var useThumbnailFile = false
      private set
    internal val mediaQueryInterval = -1
    internal var canShowFirstPageWhenNotFull = false
      private set
    internal var needQueryTotalThumbnail = false
      private set

    fun build(): AlbumPerformanceOptOption {
      val result = PatchProxy.apply(null, this, Builder::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as AlbumPerformanceOptOption
      }
      return AlbumPerformanceOptOption(this)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AlbumPerformanceOptOption> = Creator()

    fun builder(): Builder {
      val result = PatchProxy.apply(null, this,
          AlbumPerformanceOptOption.Companion::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as Builder
      }
      return Builder()
    }

    fun fromBundle(bundle: Bundle): AlbumPerformanceOptOption {
      val result = PatchProxy.applyOneRefs(bundle, this,
          AlbumPerformanceOptOption.Companion::class.java, "2")
      if (result != PatchProxyResult::class.java) {
        return result as AlbumPerformanceOptOption
      }
      // Reads the option stored under ALBUM_PERFORMANCE_OPT. When the key is absent or holds null,
      // it falls back to the Builder defaults, so callers never receive null.
      return bundle.getParcelable("ALBUM_PERFORMANCE_OPT") ?: AlbumPerformanceOptOption(
          Builder())
    }
  }

  class Creator : Parcelable.Creator<AlbumPerformanceOptOption> {
    override fun createFromParcel(parcel: Parcel): AlbumPerformanceOptOption {
      val result = PatchProxy.applyOneRefs(parcel, this, Creator::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as AlbumPerformanceOptOption
      }
      // Named arguments are evaluated in source order, so the reads follow writeToParcel. For
      // example, a parcel holding 1, 500, 0, 1 becomes true, 500, false, true.
      return AlbumPerformanceOptOption(
          useThumbnailFile = parcel.readInt() != 0,
          mediaQueryInterval = parcel.readInt(),
          canShowFirstPageWhenNotFull = parcel.readInt() != 0,
          needQueryTotalThumbnail = parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<AlbumPerformanceOptOption?> {
      return arrayOfNulls(size)
    }

  }
}
