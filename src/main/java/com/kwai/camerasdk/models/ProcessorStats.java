package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ProcessorStats extends
        GeneratedMessageLite<ProcessorStats, ProcessorStats.Builder> implements
        ProcessorStatsOrBuilder {
    public ProcessorStats() {
        pts_ = emptyLongList();
        cameraSessionId_ = emptyLongList();
        droppedPts_ = emptyLongList();
        ptsNumber_ = emptyIntList();
        droppedPtsNumber_ = emptyIntList();
    }

    public int name_ = 0;
    public static final int NAME_FIELD_NUMBER = 1;

    @Override
    public ProcessorName getName() {
        ProcessorName result = ProcessorName.forNumber(name_);
        return result == null ? ProcessorName.UNRECOGNIZED : result;
    }
    @Override
    public int getNameValue() {
        return name_;
    }
    public final void setName(ProcessorName value) {
        Objects.requireNonNull(value);
        name_ = value.getNumber();
    }
    public final void setNameValue(int value) {
        name_ = value;
    }
    public final void clearName() {
        name_ = 0;
    }

    public long totalMs_ = 0L;
    public static final int TOTAL_MS_FIELD_NUMBER = 101;


    @Override
    public long getTotalMs() {
        return totalMs_;
    }


    public final void setTotalMs(long value) {
        totalMs_ = value;
    }
    public final void clearTotalMs() {
        totalMs_ = 0L;
    }

    public int timeCount_ = 0;
    public static final int TIME_COUNT_FIELD_NUMBER = 102;

    @Override
    public int getTimeCount() {
        return timeCount_;
    }


    public final void setTimeCount(int value) {
        timeCount_ = value;
    }
    public final void clearTimeCount() {
        timeCount_ = 0;
    }

    public float outputAvgFps_ = 0F;
    public static final int OUTPUT_AVG_FPS_FIELD_NUMBER = 201;

    @Override
    public float getOutputAvgFps() {
        return outputAvgFps_;
    }


    public final void setOutputAvgFps(float value) {
        outputAvgFps_ = value;
    }
    public final void clearOutputAvgFps() {
        outputAvgFps_ = 0F;
    }

    public float outputMaxFps_ = 0F;
    public static final int OUTPUT_MAX_FPS_FIELD_NUMBER = 202;

    @Override
    public float getOutputMaxFps() {
        return outputMaxFps_;
    }


    public final void setOutputMaxFps(float value) {
        outputMaxFps_ = value;
    }
    public final void clearOutputMaxFps() {
        outputMaxFps_ = 0F;
    }

    public float outputMinFps_ = 0F;
    public static final int OUTPUT_MIN_FPS_FIELD_NUMBER = 203;

    @Override
    public float getOutputMinFps() {
        return outputMinFps_;
    }


    public final void setOutputMinFps(float value) {
        outputMinFps_ = value;
    }
    public final void clearOutputMinFps() {
        outputMinFps_ = 0F;
    }

    public float outputMidFps_ = 0F;
    public static final int OUTPUT_MID_FPS_FIELD_NUMBER = 204;

    @Override
    public float getOutputMidFps() {
        return outputMidFps_;
    }


    public final void setOutputMidFps(float value) {
        outputMidFps_ = value;
    }
    public final void clearOutputMidFps() {
        outputMidFps_ = 0F;
    }

    public int frameCount_ = 0;
    public static final int FRAME_COUNT_FIELD_NUMBER = 210;

    @Override
    public int getFrameCount() {
        return frameCount_;
    }


    public final void setFrameCount(int value) {
        frameCount_ = value;
    }
    public final void clearFrameCount() {
        frameCount_ = 0;
    }

    public int diffFrameCount_ = 0;
    public static final int DIFF_FRAME_COUNT_FIELD_NUMBER = 211;

    @Override
    public int getDiffFrameCount() {
        return diffFrameCount_;
    }


    public final void setDiffFrameCount(int value) {
        diffFrameCount_ = value;
    }
    public final void clearDiffFrameCount() {
        diffFrameCount_ = 0;
    }

    public int outputResolutionWidth_ = 0;
    public static final int OUTPUT_RESOLUTION_WIDTH_FIELD_NUMBER = 301;

    @Override
    public int getOutputResolutionWidth() {
        return outputResolutionWidth_;
    }


    public final void setOutputResolutionWidth(int value) {
        outputResolutionWidth_ = value;
    }
    public final void clearOutputResolutionWidth() {
        outputResolutionWidth_ = 0;
    }

    public int outputResolutionHeight_ = 0;
    public static final int OUTPUT_RESOLUTION_HEIGHT_FIELD_NUMBER = 302;

    @Override
    public int getOutputResolutionHeight() {
        return outputResolutionHeight_;
    }


    public final void setOutputResolutionHeight(int value) {
        outputResolutionHeight_ = value;
    }
    public final void clearOutputResolutionHeight() {
        outputResolutionHeight_ = 0;
    }

    public float fov_ = 0F;
    public static final int FOV_FIELD_NUMBER = 303;

    @Override
    public float getFov() {
        return fov_;
    }


    public final void setFov(float value) {
        fov_ = value;
    }
    public final void clearFov() {
        fov_ = 0F;
    }

    public int droppedFps_ = 0;
    public static final int DROPPED_FPS_FIELD_NUMBER = 401;

    @Override
    public int getDroppedFps() {
        return droppedFps_;
    }


    public final void setDroppedFps(int value) {
        droppedFps_ = value;
    }
    public final void clearDroppedFps() {
        droppedFps_ = 0;
    }

    public int avgBitrate_ = 0;
    public static final int AVG_BITRATE_FIELD_NUMBER = 501;

    @Override
    public int getAvgBitrate() {
        return avgBitrate_;
    }


    public final void setAvgBitrate(int value) {
        avgBitrate_ = value;
    }
    public final void clearAvgBitrate() {
        avgBitrate_ = 0;
    }

    public long diffPtsTime_ = 0L;
    public static final int DIFF_PTS_TIME_FIELD_NUMBER = 502;

    @Override
    public long getDiffPtsTime() {
        return diffPtsTime_;
    }


    public final void setDiffPtsTime(long value) {
        diffPtsTime_ = value;
    }
    public final void clearDiffPtsTime() {
        diffPtsTime_ = 0L;
    }

    public com.google.protobuf.Internal.LongList pts_;
    public int ptsMemoizedSerializedSize = -1;
    public static final int PTS_FIELD_NUMBER = 601;

    @Override
    public List<Long> getPtsList() {
        return pts_;
    }
    @Override
    public int getPtsCount() {
        return pts_.size();
    }
    @Override
    public long getPts(int index) {
        return pts_.getLong(index);
    }
    public final void ensurePtsIsMutable() {
        if (!pts_.isModifiable()) {
            pts_ =
                mutableCopy(pts_);
        }
    }

    public final void setPts(
            int index, long value) {
        ensurePtsIsMutable();
        pts_.setLong(index, value);
    }
    public final void addPts(long value) {
        ensurePtsIsMutable();
        pts_.addLong(value);
    }
    public final void addAllPts(
            Iterable<? extends Long> values) {
        ensurePtsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, pts_);
    }
    public final void clearPts() {
        pts_ = emptyLongList();
    }

    public com.google.protobuf.Internal.LongList cameraSessionId_;
    public int cameraSessionIdMemoizedSerializedSize = -1;
    public static final int CAMERA_SESSION_ID_FIELD_NUMBER = 602;

    @Override
    public List<Long> getCameraSessionIdList() {
        return cameraSessionId_;
    }
    @Override
    public int getCameraSessionIdCount() {
        return cameraSessionId_.size();
    }
    @Override
    public long getCameraSessionId(int index) {
        return cameraSessionId_.getLong(index);
    }
    public final void ensureCameraSessionIdIsMutable() {
        if (!cameraSessionId_.isModifiable()) {
            cameraSessionId_ =
                mutableCopy(cameraSessionId_);
        }
    }

    public final void setCameraSessionId(
            int index, long value) {
        ensureCameraSessionIdIsMutable();
        cameraSessionId_.setLong(index, value);
    }
    public final void addCameraSessionId(long value) {
        ensureCameraSessionIdIsMutable();
        cameraSessionId_.addLong(value);
    }
    public final void addAllCameraSessionId(
            Iterable<? extends Long> values) {
        ensureCameraSessionIdIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, cameraSessionId_);
    }
    public final void clearCameraSessionId() {
        cameraSessionId_ = emptyLongList();
    }

    public com.google.protobuf.Internal.LongList droppedPts_;
    public int droppedPtsMemoizedSerializedSize = -1;
    public static final int DROPPED_PTS_FIELD_NUMBER = 603;

    @Override
    public List<Long> getDroppedPtsList() {
        return droppedPts_;
    }
    @Override
    public int getDroppedPtsCount() {
        return droppedPts_.size();
    }
    @Override
    public long getDroppedPts(int index) {
        return droppedPts_.getLong(index);
    }
    public final void ensureDroppedPtsIsMutable() {
        if (!droppedPts_.isModifiable()) {
            droppedPts_ =
                mutableCopy(droppedPts_);
        }
    }

    public final void setDroppedPts(
            int index, long value) {
        ensureDroppedPtsIsMutable();
        droppedPts_.setLong(index, value);
    }
    public final void addDroppedPts(long value) {
        ensureDroppedPtsIsMutable();
        droppedPts_.addLong(value);
    }
    public final void addAllDroppedPts(
            Iterable<? extends Long> values) {
        ensureDroppedPtsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, droppedPts_);
    }
    public final void clearDroppedPts() {
        droppedPts_ = emptyLongList();
    }

    public com.google.protobuf.Internal.IntList ptsNumber_;
    public int ptsNumberMemoizedSerializedSize = -1;
    public static final int PTS_NUMBER_FIELD_NUMBER = 604;

    @Override
    public List<Integer> getPtsNumberList() {
        return ptsNumber_;
    }
    @Override
    public int getPtsNumberCount() {
        return ptsNumber_.size();
    }
    @Override
    public int getPtsNumber(int index) {
        return ptsNumber_.getInt(index);
    }
    public final void ensurePtsNumberIsMutable() {
        if (!ptsNumber_.isModifiable()) {
            ptsNumber_ =
                mutableCopy(ptsNumber_);
        }
    }

    public final void setPtsNumber(
            int index, int value) {
        ensurePtsNumberIsMutable();
        ptsNumber_.setInt(index, value);
    }
    public final void addPtsNumber(int value) {
        ensurePtsNumberIsMutable();
        ptsNumber_.addInt(value);
    }
    public final void addAllPtsNumber(
            Iterable<? extends Integer> values) {
        ensurePtsNumberIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, ptsNumber_);
    }
    public final void clearPtsNumber() {
        ptsNumber_ = emptyIntList();
    }

    public com.google.protobuf.Internal.IntList droppedPtsNumber_;
    public int droppedPtsNumberMemoizedSerializedSize = -1;
    public static final int DROPPED_PTS_NUMBER_FIELD_NUMBER = 605;

    @Override
    public List<Integer> getDroppedPtsNumberList() {
        return droppedPtsNumber_;
    }
    @Override
    public int getDroppedPtsNumberCount() {
        return droppedPtsNumber_.size();
    }
    @Override
    public int getDroppedPtsNumber(int index) {
        return droppedPtsNumber_.getInt(index);
    }
    public final void ensureDroppedPtsNumberIsMutable() {
        if (!droppedPtsNumber_.isModifiable()) {
            droppedPtsNumber_ =
                mutableCopy(droppedPtsNumber_);
        }
    }

    public final void setDroppedPtsNumber(
            int index, int value) {
        ensureDroppedPtsNumberIsMutable();
        droppedPtsNumber_.setInt(index, value);
    }
    public final void addDroppedPtsNumber(int value) {
        ensureDroppedPtsNumberIsMutable();
        droppedPtsNumber_.addInt(value);
    }
    public final void addAllDroppedPtsNumber(
            Iterable<? extends Integer> values) {
        ensureDroppedPtsNumberIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, droppedPtsNumber_);
    }
    public final void clearDroppedPtsNumber() {
        droppedPtsNumber_ = emptyIntList();
    }

    public int threadSite_ = 0;
    public static final int THREAD_SITE_FIELD_NUMBER = 701;

    @Override
    public int getThreadSite() {
        return threadSite_;
    }


    public final void setThreadSite(int value) {
        threadSite_ = value;
    }
    public final void clearThreadSite() {
        threadSite_ = 0;
    }

    public boolean invalid_ = false;
    public static final int INVALID_FIELD_NUMBER = 1000;

    @Override
    public boolean getInvalid() {
        return invalid_;
    }


    public final void setInvalid(boolean value) {
        invalid_ = value;
    }
    public final void clearInvalid() {
        invalid_ = false;
    }

    public static ProcessorStats parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ProcessorStats parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProcessorStats parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ProcessorStats parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProcessorStats parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ProcessorStats parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProcessorStats parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ProcessorStats parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProcessorStats parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ProcessorStats parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProcessorStats parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ProcessorStats parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(final ProcessorStats prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ProcessorStats, Builder> implements
            ProcessorStatsOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public ProcessorName getName() {
            return instance.getName();
        }
        @Override
        public int getNameValue() {
            return instance.getNameValue();
        }
        public Builder setName(ProcessorName value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }
        public Builder setNameValue(int value) {
            copyOnWrite();
            instance.setNameValue(value);
            return this;
        }
        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        @Override
        public long getTotalMs() {
            return instance.getTotalMs();
        }
        public Builder setTotalMs(long value) {
            copyOnWrite();
            instance.setTotalMs(value);
            return this;
        }
        public Builder clearTotalMs() {
            copyOnWrite();
            instance.clearTotalMs();
            return this;
        }

        @Override
        public int getTimeCount() {
            return instance.getTimeCount();
        }
        public Builder setTimeCount(int value) {
            copyOnWrite();
            instance.setTimeCount(value);
            return this;
        }
        public Builder clearTimeCount() {
            copyOnWrite();
            instance.clearTimeCount();
            return this;
        }

        @Override
        public float getOutputAvgFps() {
            return instance.getOutputAvgFps();
        }
        public Builder setOutputAvgFps(float value) {
            copyOnWrite();
            instance.setOutputAvgFps(value);
            return this;
        }
        public Builder clearOutputAvgFps() {
            copyOnWrite();
            instance.clearOutputAvgFps();
            return this;
        }

        @Override
        public float getOutputMaxFps() {
            return instance.getOutputMaxFps();
        }
        public Builder setOutputMaxFps(float value) {
            copyOnWrite();
            instance.setOutputMaxFps(value);
            return this;
        }
        public Builder clearOutputMaxFps() {
            copyOnWrite();
            instance.clearOutputMaxFps();
            return this;
        }

        @Override
        public float getOutputMinFps() {
            return instance.getOutputMinFps();
        }
        public Builder setOutputMinFps(float value) {
            copyOnWrite();
            instance.setOutputMinFps(value);
            return this;
        }
        public Builder clearOutputMinFps() {
            copyOnWrite();
            instance.clearOutputMinFps();
            return this;
        }

        @Override
        public float getOutputMidFps() {
            return instance.getOutputMidFps();
        }
        public Builder setOutputMidFps(float value) {
            copyOnWrite();
            instance.setOutputMidFps(value);
            return this;
        }
        public Builder clearOutputMidFps() {
            copyOnWrite();
            instance.clearOutputMidFps();
            return this;
        }

        @Override
        public int getFrameCount() {
            return instance.getFrameCount();
        }
        public Builder setFrameCount(int value) {
            copyOnWrite();
            instance.setFrameCount(value);
            return this;
        }
        public Builder clearFrameCount() {
            copyOnWrite();
            instance.clearFrameCount();
            return this;
        }

        @Override
        public int getDiffFrameCount() {
            return instance.getDiffFrameCount();
        }
        public Builder setDiffFrameCount(int value) {
            copyOnWrite();
            instance.setDiffFrameCount(value);
            return this;
        }
        public Builder clearDiffFrameCount() {
            copyOnWrite();
            instance.clearDiffFrameCount();
            return this;
        }

        @Override
        public int getOutputResolutionWidth() {
            return instance.getOutputResolutionWidth();
        }
        public Builder setOutputResolutionWidth(int value) {
            copyOnWrite();
            instance.setOutputResolutionWidth(value);
            return this;
        }
        public Builder clearOutputResolutionWidth() {
            copyOnWrite();
            instance.clearOutputResolutionWidth();
            return this;
        }

        @Override
        public int getOutputResolutionHeight() {
            return instance.getOutputResolutionHeight();
        }
        public Builder setOutputResolutionHeight(int value) {
            copyOnWrite();
            instance.setOutputResolutionHeight(value);
            return this;
        }
        public Builder clearOutputResolutionHeight() {
            copyOnWrite();
            instance.clearOutputResolutionHeight();
            return this;
        }

        @Override
        public float getFov() {
            return instance.getFov();
        }
        public Builder setFov(float value) {
            copyOnWrite();
            instance.setFov(value);
            return this;
        }
        public Builder clearFov() {
            copyOnWrite();
            instance.clearFov();
            return this;
        }

        @Override
        public int getDroppedFps() {
            return instance.getDroppedFps();
        }
        public Builder setDroppedFps(int value) {
            copyOnWrite();
            instance.setDroppedFps(value);
            return this;
        }
        public Builder clearDroppedFps() {
            copyOnWrite();
            instance.clearDroppedFps();
            return this;
        }

        @Override
        public int getAvgBitrate() {
            return instance.getAvgBitrate();
        }
        public Builder setAvgBitrate(int value) {
            copyOnWrite();
            instance.setAvgBitrate(value);
            return this;
        }
        public Builder clearAvgBitrate() {
            copyOnWrite();
            instance.clearAvgBitrate();
            return this;
        }

        @Override
        public long getDiffPtsTime() {
            return instance.getDiffPtsTime();
        }
        public Builder setDiffPtsTime(long value) {
            copyOnWrite();
            instance.setDiffPtsTime(value);
            return this;
        }
        public Builder clearDiffPtsTime() {
            copyOnWrite();
            instance.clearDiffPtsTime();
            return this;
        }

        @Override
        public List<Long> getPtsList() {
            return Collections.unmodifiableList(
                    instance.getPtsList());
        }
        @Override
        public int getPtsCount() {
            return instance.getPtsCount();
        }
        @Override
        public long getPts(int index) {
            return instance.getPts(index);
        }
        public Builder setPts(
                int index, long value) {
            copyOnWrite();
            instance.setPts(index, value);
            return this;
        }
        public Builder addPts(long value) {
            copyOnWrite();
            instance.addPts(value);
            return this;
        }
        public Builder addAllPts(
                Iterable<? extends Long> values) {
            copyOnWrite();
            instance.addAllPts(values);
            return this;
        }
        public Builder clearPts() {
            copyOnWrite();
            instance.clearPts();
            return this;
        }

        @Override
        public List<Long> getCameraSessionIdList() {
            return Collections.unmodifiableList(
                    instance.getCameraSessionIdList());
        }
        @Override
        public int getCameraSessionIdCount() {
            return instance.getCameraSessionIdCount();
        }
        @Override
        public long getCameraSessionId(int index) {
            return instance.getCameraSessionId(index);
        }
        public Builder setCameraSessionId(
                int index, long value) {
            copyOnWrite();
            instance.setCameraSessionId(index, value);
            return this;
        }
        public Builder addCameraSessionId(long value) {
            copyOnWrite();
            instance.addCameraSessionId(value);
            return this;
        }
        public Builder addAllCameraSessionId(
                Iterable<? extends Long> values) {
            copyOnWrite();
            instance.addAllCameraSessionId(values);
            return this;
        }
        public Builder clearCameraSessionId() {
            copyOnWrite();
            instance.clearCameraSessionId();
            return this;
        }

        @Override
        public List<Long> getDroppedPtsList() {
            return Collections.unmodifiableList(
                    instance.getDroppedPtsList());
        }
        @Override
        public int getDroppedPtsCount() {
            return instance.getDroppedPtsCount();
        }
        @Override
        public long getDroppedPts(int index) {
            return instance.getDroppedPts(index);
        }
        public Builder setDroppedPts(
                int index, long value) {
            copyOnWrite();
            instance.setDroppedPts(index, value);
            return this;
        }
        public Builder addDroppedPts(long value) {
            copyOnWrite();
            instance.addDroppedPts(value);
            return this;
        }
        public Builder addAllDroppedPts(
                Iterable<? extends Long> values) {
            copyOnWrite();
            instance.addAllDroppedPts(values);
            return this;
        }
        public Builder clearDroppedPts() {
            copyOnWrite();
            instance.clearDroppedPts();
            return this;
        }

        @Override
        public List<Integer> getPtsNumberList() {
            return Collections.unmodifiableList(
                    instance.getPtsNumberList());
        }
        @Override
        public int getPtsNumberCount() {
            return instance.getPtsNumberCount();
        }
        @Override
        public int getPtsNumber(int index) {
            return instance.getPtsNumber(index);
        }
        public Builder setPtsNumber(
                int index, int value) {
            copyOnWrite();
            instance.setPtsNumber(index, value);
            return this;
        }
        public Builder addPtsNumber(int value) {
            copyOnWrite();
            instance.addPtsNumber(value);
            return this;
        }
        public Builder addAllPtsNumber(
                Iterable<? extends Integer> values) {
            copyOnWrite();
            instance.addAllPtsNumber(values);
            return this;
        }
        public Builder clearPtsNumber() {
            copyOnWrite();
            instance.clearPtsNumber();
            return this;
        }

        @Override
        public List<Integer> getDroppedPtsNumberList() {
            return Collections.unmodifiableList(
                    instance.getDroppedPtsNumberList());
        }
        @Override
        public int getDroppedPtsNumberCount() {
            return instance.getDroppedPtsNumberCount();
        }
        @Override
        public int getDroppedPtsNumber(int index) {
            return instance.getDroppedPtsNumber(index);
        }
        public Builder setDroppedPtsNumber(
                int index, int value) {
            copyOnWrite();
            instance.setDroppedPtsNumber(index, value);
            return this;
        }
        public Builder addDroppedPtsNumber(int value) {
            copyOnWrite();
            instance.addDroppedPtsNumber(value);
            return this;
        }
        public Builder addAllDroppedPtsNumber(
                Iterable<? extends Integer> values) {
            copyOnWrite();
            instance.addAllDroppedPtsNumber(values);
            return this;
        }
        public Builder clearDroppedPtsNumber() {
            copyOnWrite();
            instance.clearDroppedPtsNumber();
            return this;
        }

        @Override
        public int getThreadSite() {
            return instance.getThreadSite();
        }
        public Builder setThreadSite(int value) {
            copyOnWrite();
            instance.setThreadSite(value);
            return this;
        }
        public Builder clearThreadSite() {
            copyOnWrite();
            instance.clearThreadSite();
            return this;
        }

        @Override
        public boolean getInvalid() {
            return instance.getInvalid();
        }
        public Builder setInvalid(boolean value) {
            copyOnWrite();
            instance.setInvalid(value);
            return this;
        }
        public Builder clearInvalid() {
            copyOnWrite();
            instance.clearInvalid();
            return this;
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProcessorStats();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "name_",
                        "totalMs_",
                        "timeCount_",
                        "outputAvgFps_",
                        "outputMaxFps_",
                        "outputMinFps_",
                        "outputMidFps_",
                        "frameCount_",
                        "diffFrameCount_",
                        "outputResolutionWidth_",
                        "outputResolutionHeight_",
                        "fov_",
                        "droppedFps_",
                        "avgBitrate_",
                        "diffPtsTime_",
                        "pts_",
                        "cameraSessionId_",
                        "droppedPts_",
                        "ptsNumber_",
                        "droppedPtsNumber_",
                        "threadSite_",
                        "invalid_",
                };
                String info =
                        "\u0000\u0016\u0000\u0000\u0001\u03e8\u0016\u0000\u0005\u0000\u0001\u000c" +
                                "e\u0002f\u0004\u00c9\u0001\u00ca\u0001\u00cb\u0001\u00cc\u0001\u00d2" +
                                "\u0004\u00d3\u0004\u012d\u0004\u012e\u0004\u012f\u0001\u0191\u0004\u01f5" +
                                "\u0004\u01f6\u0002\u0259%\u025a%\u025b%\u025c\'\u025d\'\u02bd\u0004\u03e8" +
                                "\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ProcessorStats> parser = PARSER;
                if (parser == null) {
                    synchronized (ProcessorStats.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ProcessorStats>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final ProcessorStats DEFAULT_INSTANCE;
    static {
        ProcessorStats defaultInstance = new ProcessorStats();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ProcessorStats.class, defaultInstance);
    }

    public static ProcessorStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile Parser<ProcessorStats> PARSER;

    public static Parser<ProcessorStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
