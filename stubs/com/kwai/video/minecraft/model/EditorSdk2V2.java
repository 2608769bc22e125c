// Stand-in for the video editor engine's project model: plain Java holders of a project and its track assets.
package com.kwai.video.minecraft.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class EditorSdk2V2 {

    private EditorSdk2V2() {
    }

    /** One media file of a project, with the size and duration probed from it. */
    public static class TrackAsset implements Cloneable {
        private long mAssetId;
        private String mAssetPath = "";
        @Nullable
        private com.kwai.video.editorsdk2.model.nano.EditorSdk2.ProbedFile mProbedAssetFile;
        @Nullable
        private com.kwai.video.minecraft.model.nano.Minecraft.KSAVClip mMainClip;
        @Nullable
        private Object mAssetTransform;
        int mWidth;
        int mHeight;
        double mDuration;
        boolean mImage;

        public long assetId() {
            return mAssetId;
        }

        public void setAssetId(long assetId) {
            mAssetId = assetId;
        }

        public String assetPath() {
            return mAssetPath;
        }

        public void setAssetPath(String assetPath) {
            mAssetPath = assetPath == null ? "" : assetPath;
        }

        @Nullable
        public com.kwai.video.editorsdk2.model.nano.EditorSdk2.ProbedFile probedAssetFile() {
            return mProbedAssetFile;
        }

        public void setProbedAssetFile(@Nullable com.kwai.video.editorsdk2.model.nano.EditorSdk2.ProbedFile probedAssetFile) {
            mProbedAssetFile = probedAssetFile;
        }

        /** The clip of the asset that is played (the asset's main clip); null until set. */
        @Nullable
        public com.kwai.video.minecraft.model.nano.Minecraft.KSAVClip getMainClip() {
            return mMainClip;
        }

        public void setMainClip(@Nullable com.kwai.video.minecraft.model.nano.Minecraft.KSAVClip mainClip) {
            mMainClip = mainClip;
        }

        @Nullable
        public Object assetTransform() {
            return mAssetTransform;
        }

        public void setAssetTransform(@Nullable Object assetTransform) {
            mAssetTransform = assetTransform;
        }

        public int width() {
            return mWidth;
        }

        public int height() {
            return mHeight;
        }

        /** Duration in seconds. */
        public double duration() {
            return mDuration;
        }

        public boolean isImage() {
            return mImage;
        }

        @Override
        public TrackAsset clone() {
            try {
                return (TrackAsset) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A project: its track assets in play order and the output size (0 means "computed"). */
    public static class VideoEditorProject implements Cloneable {
        private final List<TrackAsset> mTrackAssets = new ArrayList<>();
        private int mProjectOutputWidth;
        private int mProjectOutputHeight;
        private boolean mKwaiPhotoMovie;
        @Nullable
        public Object mProjectPrivate;

        public int projectOutputWidth() {
            return mProjectOutputWidth;
        }

        public void setProjectOutputWidth(int width) {
            mProjectOutputWidth = width;
        }

        public int projectOutputHeight() {
            return mProjectOutputHeight;
        }

        public void setProjectOutputHeight(int height) {
            mProjectOutputHeight = height;
        }

        public boolean isKwaiPhotoMovie() {
            return mKwaiPhotoMovie;
        }

        /**
         * The timeline of the template the project was made from; null for a project not made
         * from a template, which every project built by this stand-in is.
         */
        @Nullable
        public MutableTimeline getTemplateTimeline() {
            return null;
        }

        /** The engine's timeline skeleton of this project, as native tasks take it. */
        public MutableTimeline constructTimelineBone() {
            return new MutableTimeline(this);
        }

        @Nullable
        public List<TrackAsset> trackAssets() {
            return mTrackAssets;
        }

        public TrackAsset trackAssets(int index) {
            return mTrackAssets.get(index);
        }

        public int trackAssetsSize() {
            return mTrackAssets.size();
        }

        public void addTrackAssets(TrackAsset asset) {
            mTrackAssets.add(asset);
        }

        @Override
        public VideoEditorProject clone() {
            VideoEditorProject copy = new VideoEditorProject();
            for (TrackAsset asset : mTrackAssets) {
                copy.mTrackAssets.add(asset.clone());
            }
            copy.mProjectOutputWidth = mProjectOutputWidth;
            copy.mProjectOutputHeight = mProjectOutputHeight;
            copy.mKwaiPhotoMovie = mKwaiPhotoMovie;
            copy.mProjectPrivate = mProjectPrivate;
            return copy;
        }
    }
}
