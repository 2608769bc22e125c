// Album SDK image request options (outside code): size, scale, corners and placeholders of one load.
package com.velbeno.gifshow.album.imageloader;

import android.graphics.drawable.Drawable;

/** Options of one album image load; built with {@link Builder}. */
public class ImageParams {
    private final int mWidth;
    private final int mHeight;
    private final boolean mForceStatic;
    private final boolean mIsThumbnailFile;
    private final String mSrcMediaFilePath;
    private final int mScaleType;
    private final float mCornerRadius;
    private final int mCornerOverlayColor;
    private final int mRotation;
    private final Drawable mPlaceholderDrawable;
    private final Drawable mForegroundDrawable;

    private ImageParams(Builder b) {
        mWidth = b.mWidth;
        mHeight = b.mHeight;
        mForceStatic = b.mForceStatic;
        mIsThumbnailFile = b.mIsThumbnailFile;
        mSrcMediaFilePath = b.mSrcMediaFilePath;
        mScaleType = b.mScaleType;
        mCornerRadius = b.mCornerRadius;
        mCornerOverlayColor = b.mCornerOverlayColor;
        mRotation = b.mRotation;
        mPlaceholderDrawable = b.mPlaceholderDrawable;
        mForegroundDrawable = b.mForegroundDrawable;
    }

    public int getWidth() { return mWidth; }
    public int getHeight() { return mHeight; }
    public boolean isForceStatic() { return mForceStatic; }
    public boolean isThumbnailFile() { return mIsThumbnailFile; }
    public String getSrcMediaFilePath() { return mSrcMediaFilePath; }
    public int getScaleType() { return mScaleType; }
    public float getCornerRadius() { return mCornerRadius; }
    /** -1 means no overlay color. */
    public int getCornerOverlayColor() { return mCornerOverlayColor; }
    /** -1 means no rotation is applied. */
    public int getRotation() { return mRotation; }
    public Drawable getPlaceholderDrawable() { return mPlaceholderDrawable; }
    public Drawable getForegroundDrawable() { return mForegroundDrawable; }

    public static class Builder {
        private int mWidth;
        private int mHeight;
        private boolean mForceStatic;
        private boolean mIsThumbnailFile;
        private String mSrcMediaFilePath;
        private int mScaleType;
        private float mCornerRadius;
        private int mCornerOverlayColor = -1;
        private int mRotation = -1;
        private Drawable mPlaceholderDrawable;
        private Drawable mForegroundDrawable;

        public Builder() {}

        /** Starts from a copy of {@code from}; null gives the defaults. */
        public Builder(ImageParams from) {
            if (from != null) {
                mWidth = from.mWidth;
                mHeight = from.mHeight;
                mForceStatic = from.mForceStatic;
                mIsThumbnailFile = from.mIsThumbnailFile;
                mSrcMediaFilePath = from.mSrcMediaFilePath;
                mScaleType = from.mScaleType;
                mCornerRadius = from.mCornerRadius;
                mCornerOverlayColor = from.mCornerOverlayColor;
                mRotation = from.mRotation;
                mPlaceholderDrawable = from.mPlaceholderDrawable;
                mForegroundDrawable = from.mForegroundDrawable;
            }
        }

        public Builder width(int width) { mWidth = width; return this; }
        public Builder height(int height) { mHeight = height; return this; }
        public Builder forceStatic(boolean forceStatic) { mForceStatic = forceStatic; return this; }
        public Builder isThumbnailFile(boolean thumbnail) { mIsThumbnailFile = thumbnail; return this; }
        public Builder srcMediaFilePath(String path) { mSrcMediaFilePath = path; return this; }
        public Builder scaleType(int scaleType) { mScaleType = scaleType; return this; }
        public Builder cornerRadius(float radius) { mCornerRadius = radius; return this; }
        public Builder rotation(int rotation) { mRotation = rotation; return this; }

        public ImageParams build() { return new ImageParams(this); }
    }
}
