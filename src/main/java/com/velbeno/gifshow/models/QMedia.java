/*
 * Models one picture or video of the album and how two items compare. Identity is the store id
 * plus the path: equals, hashCode and objectEquals use only these, while contentEquals also
 * compares the fields that change how the item is shown. The file size is read from disk on first
 * need and cached. The live-photo state keeps a second flag, so "not a live photo" can be told
 * apart from "not yet checked".
 */
package com.velbeno.gifshow.models;

import android.text.TextUtils;

import com.velbeno.gifshow.album.vm.viewdata.DataType;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableVideo;

import java.io.File;

/**
 * A picture or video of the device's media store as the album lists it. {@link #type} is
 * {@link #TYPE_IMAGE} or {@link #TYPE_VIDEO}; other values (e.g. -1 for a placeholder) are neither.
 */
public class QMedia implements ISelectableVideo {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    public long id;
    public String path;
    public long duration;
    public long created;
    public int type;
    public long mModified;
    public int mWidth;
    public int mHeight;
    public long mClipDuration;
    public long size;
    /**
     * Starts at -1; getPosition returns it unchanged.
     */
    public int position = -1;
    public File mThumbnailFile;
    /** Still-image file of a live photo, when one was decoded. */
    public String livePhotoImagePath;
    public boolean livePConvertedToStatic;
    private boolean mIsLivePhoto;
    private boolean mHasSetLivePhoto;

    public QMedia(long id, String path, long duration, long created, int type) {
        this.id = id;
        // A null path is stored as empty, so getSize skips the disk read and equality compares ""
        // instead of null.
        this.path = path == null ? "" : path;
        this.duration = duration;
        this.created = created;
        this.type = type;
        // The modification time starts out equal to the creation time, so getIdentifier and
        // contentEquals have a value before a real one is set.
        this.mModified = created;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public boolean getIsLivePhoto() {
        return mIsLivePhoto;
    }

    public void setIsLivePhoto(boolean livePhoto) {
        mIsLivePhoto = livePhoto;
        // Any call marks the check as done, even one that passes false.
        mHasSetLivePhoto = true;
    }

    /** Whether the live-photo check already ran for this item. */
    public boolean getHasSetLivePhoto() {
        return mHasSetLivePhoto;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getClipDuration() {
        return mClipDuration;
    }

    @Override
    public void setClipDuration(long clipDuration) {
        mClipDuration = clipDuration;
    }

    @Override
    public long getSize() {
        // Reads the length only while no positive size is known and a path exists, then caches it.
        // For example, size 0 and a 2048-byte file give 2048, and later calls skip the disk. A
        // missing file reads as 0, so the next call tries again.
        if (size <= 0 && !TextUtils.isEmpty(path)) {
            size = new File(path).length();
        }
        return size;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public boolean isVideoType() {
        return isVideo();
    }

    @Override
    public DataType getDataType() {
        // Any type other than video, including the -1 placeholder, is reported as an image.
        return isVideo() ? DataType.VIDEO : DataType.IMAGE;
    }

    @Override
    public String getTypeLoggerStr() {
        if (isVideo()) {
            return "video";
        }
        return mIsLivePhoto ? "live_photo" : "photo";
    }

    @Override
    public boolean objectEquals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QMedia)) {
            return false;
        }
        QMedia o = (QMedia) other;
        // TextUtils.equals treats two null paths as equal and null against non-null as different.
        return id == o.id && TextUtils.equals(path, o.path);
    }

    @Override
    public boolean contentEquals(Object other) {
        if (!objectEquals(other)) {
            return false;
        }
        QMedia o = (QMedia) other;
        // Size, position, clip duration and thumbnail are not compared.
        return type == o.type && duration == o.duration && mModified == o.mModified
                && mWidth == o.mWidth && mHeight == o.mHeight
                && livePConvertedToStatic == o.livePConvertedToStatic;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use the same two fields, id and path, so equal items hash alike.
        return objectEquals(o);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int and mixes in the path hash. For example, id 5 with path
        // "" gives 5 * 31 + 0 = 155.
        return (int) (id ^ (id >>> 32)) * 31 + (path == null ? 0 : path.hashCode());
    }

    @Override
    public String toString() {
        return "QMedia{id=" + id + ", path=" + path + ", type=" + type + ", duration=" + duration + "}";
    }

    /** Same as the long-id constructor, for ids computed as an int (a path's hash). */
    public QMedia(int id, String path, long duration, long created, int type) {
        // The int is sign-extended, so a negative hash such as -1 becomes the id -1L.
        this((long) id, path, duration, created, type);
    }

    /** A key naming this media version: its store id, modification time and path. */
    public String getIdentifier() {
        // A new modification time gives a new key. For example, id 7, mModified 1000 and path ""
        // give "7_1000_0".
        return id + "_" + mModified + "_" + (path == null ? 0 : path.hashCode());
    }
}
