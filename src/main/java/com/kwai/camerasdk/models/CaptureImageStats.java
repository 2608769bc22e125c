package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CaptureImageStats extends
        GeneratedMessageLite<CaptureImageStats, CaptureImageStats.Builder> implements
        CaptureImageStatsOrBuilder {
    public static final CaptureImageStats DEFAULT_INSTANCE;
    public static final int CAPTURE_FROM_FIELD_NUMBER = 9;
    public static final int CAPTURE_IMAGE_PROCESS_STATS_FIELD_NUMBER = 300;
    public static final int ERROR_CODE_FIELD_NUMBER = 100;
    public static final int FALLBACK_EXTENSION_FIELD_NUMBER = 11;
    public static final int HAS_FALLBACK_FIELD_NUMBER = 10;
    public static final int HEIGHT_FIELD_NUMBER = 2;
    public static final int IS_BRACKET_CAPTURED_FIELD_NUMBER = 5;
    public static final int IS_HIGHER_HD_CAPTURE_FIELD_NUMBER = 7;
    public static final int PICTURE_LONG_SIDE_FIELD_NUMBER = 8;
    public static volatile Parser<CaptureImageStats> PARSER;
    public static final int TAKE_PICTURE_ENABLED_FIELD_NUMBER = 3;
    public static final int TAKE_PICTURE_STATS_FIELD_NUMBER = 200;
    public static final int TOTAL_TIME_MS_FIELD_NUMBER = 4;
    public static final int USE_MAGIC_FACE_LONG_SIDE_FIELD_NUMBER = 6;
    public static final int WIDTH_FIELD_NUMBER = 1;
    public int captureFrom_;
    public CaptureImageProcessStats captureImageProcessStats_;
    public int errorCode_;
    public float fallbackExtension_;
    public boolean hasFallback_;
    public int height_;
    public boolean isBracketCaptured_;
    public int isHigherHdCapture_;
    public int pictureLongSide_;
    public boolean takePictureEnabled_;
    public TakePictureStats takePictureStats_;
    public long totalTimeMs_;
    public boolean useMagicFaceLongSide_;
    public int width_;

    public static final class Builder extends
            GeneratedMessageLite.Builder<CaptureImageStats, Builder> implements
            CaptureImageStatsOrBuilder {
        public Builder() {
            super(CaptureImageStats.DEFAULT_INSTANCE);
        }

        @Override
        public int getWidth() {
            return this.instance.getWidth();
        }

        public Builder setWidth(int i) {
            copyOnWrite();
            this.instance.setWidth(i);
            return this;
        }

        public Builder clearWidth() {
            copyOnWrite();
            this.instance.clearWidth();
            return this;
        }

        @Override
        public int getHeight() {
            return this.instance.getHeight();
        }

        public Builder setHeight(int i) {
            copyOnWrite();
            this.instance.setHeight(i);
            return this;
        }

        public Builder clearHeight() {
            copyOnWrite();
            this.instance.clearHeight();
            return this;
        }

        @Override
        public boolean getTakePictureEnabled() {
            return this.instance.getTakePictureEnabled();
        }

        public Builder setTakePictureEnabled(boolean z) {
            copyOnWrite();
            this.instance.setTakePictureEnabled(z);
            return this;
        }

        public Builder clearTakePictureEnabled() {
            copyOnWrite();
            this.instance.clearTakePictureEnabled();
            return this;
        }

        @Override
        public long getTotalTimeMs() {
            return this.instance.getTotalTimeMs();
        }

        public Builder setTotalTimeMs(long j) {
            copyOnWrite();
            this.instance.setTotalTimeMs(j);
            return this;
        }

        public Builder clearTotalTimeMs() {
            copyOnWrite();
            this.instance.clearTotalTimeMs();
            return this;
        }

        @Override
        public boolean getIsBracketCaptured() {
            return this.instance.getIsBracketCaptured();
        }

        public Builder setIsBracketCaptured(boolean z) {
            copyOnWrite();
            this.instance.setIsBracketCaptured(z);
            return this;
        }

        public Builder clearIsBracketCaptured() {
            copyOnWrite();
            this.instance.clearIsBracketCaptured();
            return this;
        }

        @Override
        public boolean getUseMagicFaceLongSide() {
            return this.instance.getUseMagicFaceLongSide();
        }

        public Builder setUseMagicFaceLongSide(boolean z) {
            copyOnWrite();
            this.instance.setUseMagicFaceLongSide(z);
            return this;
        }

        public Builder clearUseMagicFaceLongSide() {
            copyOnWrite();
            this.instance.clearUseMagicFaceLongSide();
            return this;
        }

        @Override
        public int getIsHigherHdCapture() {
            return this.instance.getIsHigherHdCapture();
        }

        public Builder setIsHigherHdCapture(int i) {
            copyOnWrite();
            this.instance.setIsHigherHdCapture(i);
            return this;
        }

        public Builder clearIsHigherHdCapture() {
            copyOnWrite();
            this.instance.clearIsHigherHdCapture();
            return this;
        }

        @Override
        public int getPictureLongSide() {
            return this.instance.getPictureLongSide();
        }

        public Builder setPictureLongSide(int i) {
            copyOnWrite();
            this.instance.setPictureLongSide(i);
            return this;
        }

        public Builder clearPictureLongSide() {
            copyOnWrite();
            this.instance.clearPictureLongSide();
            return this;
        }

        @Override
        public int getCaptureFrom() {
            return this.instance.getCaptureFrom();
        }

        public Builder setCaptureFrom(int i) {
            copyOnWrite();
            this.instance.setCaptureFrom(i);
            return this;
        }

        public Builder clearCaptureFrom() {
            copyOnWrite();
            this.instance.clearCaptureFrom();
            return this;
        }

        @Override
        public boolean getHasFallback() {
            return this.instance.getHasFallback();
        }

        public Builder setHasFallback(boolean z) {
            copyOnWrite();
            this.instance.setHasFallback(z);
            return this;
        }

        public Builder clearHasFallback() {
            copyOnWrite();
            this.instance.clearHasFallback();
            return this;
        }

        @Override
        public float getFallbackExtension() {
            return this.instance.getFallbackExtension();
        }

        public Builder setFallbackExtension(float f) {
            copyOnWrite();
            this.instance.setFallbackExtension(f);
            return this;
        }

        public Builder clearFallbackExtension() {
            copyOnWrite();
            this.instance.clearFallbackExtension();
            return this;
        }

        @Override
        public int getErrorCode() {
            return this.instance.getErrorCode();
        }

        public Builder setErrorCode(int i) {
            copyOnWrite();
            this.instance.setErrorCode(i);
            return this;
        }

        public Builder clearErrorCode() {
            copyOnWrite();
            this.instance.clearErrorCode();
            return this;
        }

        @Override
        public boolean hasTakePictureStats() {
            return this.instance.hasTakePictureStats();
        }

        @Override
        public TakePictureStats getTakePictureStats() {
            return this.instance.getTakePictureStats();
        }

        public Builder setTakePictureStats(TakePictureStats takePictureStats) {
            copyOnWrite();
            this.instance.setTakePictureStats(takePictureStats);
            return this;
        }

        public Builder setTakePictureStats(TakePictureStats.Builder builder) {
            copyOnWrite();
            this.instance.setTakePictureStats(builder);
            return this;
        }

        public Builder mergeTakePictureStats(TakePictureStats takePictureStats) {
            copyOnWrite();
            this.instance.mergeTakePictureStats(takePictureStats);
            return this;
        }

        public Builder clearTakePictureStats() {
            copyOnWrite();
            this.instance.clearTakePictureStats();
            return this;
        }

        @Override
        public boolean hasCaptureImageProcessStats() {
            return this.instance.hasCaptureImageProcessStats();
        }

        @Override
        public CaptureImageProcessStats getCaptureImageProcessStats() {
            return this.instance.getCaptureImageProcessStats();
        }

        public Builder setCaptureImageProcessStats(CaptureImageProcessStats captureImageProcessStats) {
            copyOnWrite();
            this.instance.setCaptureImageProcessStats(captureImageProcessStats);
            return this;
        }

        public Builder setCaptureImageProcessStats(CaptureImageProcessStats.Builder builder) {
            copyOnWrite();
            this.instance.setCaptureImageProcessStats(builder);
            return this;
        }

        public Builder mergeCaptureImageProcessStats(CaptureImageProcessStats captureImageProcessStats) {
            copyOnWrite();
            this.instance.mergeCaptureImageProcessStats(captureImageProcessStats);
            return this;
        }

        public Builder clearCaptureImageProcessStats() {
            copyOnWrite();
            this.instance.clearCaptureImageProcessStats();
            return this;
        }
    }

    @Override
    public int getWidth() {
        return this.width_;
    }

    public final void setWidth(int i) {
        this.width_ = i;
    }

    public final void clearWidth() {
        this.width_ = 0;
    }

    @Override
    public int getHeight() {
        return this.height_;
    }

    public final void setHeight(int i) {
        this.height_ = i;
    }

    public final void clearHeight() {
        this.height_ = 0;
    }

    @Override
    public boolean getTakePictureEnabled() {
        return this.takePictureEnabled_;
    }

    public final void setTakePictureEnabled(boolean z) {
        this.takePictureEnabled_ = z;
    }

    public final void clearTakePictureEnabled() {
        this.takePictureEnabled_ = false;
    }

    @Override
    public long getTotalTimeMs() {
        return this.totalTimeMs_;
    }

    public final void setTotalTimeMs(long j) {
        this.totalTimeMs_ = j;
    }

    public final void clearTotalTimeMs() {
        this.totalTimeMs_ = 0;
    }

    @Override
    public boolean getIsBracketCaptured() {
        return this.isBracketCaptured_;
    }

    public final void setIsBracketCaptured(boolean z) {
        this.isBracketCaptured_ = z;
    }

    public final void clearIsBracketCaptured() {
        this.isBracketCaptured_ = false;
    }

    @Override
    public boolean getUseMagicFaceLongSide() {
        return this.useMagicFaceLongSide_;
    }

    public final void setUseMagicFaceLongSide(boolean z) {
        this.useMagicFaceLongSide_ = z;
    }

    public final void clearUseMagicFaceLongSide() {
        this.useMagicFaceLongSide_ = false;
    }

    @Override
    public int getIsHigherHdCapture() {
        return this.isHigherHdCapture_;
    }

    public final void setIsHigherHdCapture(int i) {
        this.isHigherHdCapture_ = i;
    }

    public final void clearIsHigherHdCapture() {
        this.isHigherHdCapture_ = 0;
    }

    @Override
    public int getPictureLongSide() {
        return this.pictureLongSide_;
    }

    public final void setPictureLongSide(int i) {
        this.pictureLongSide_ = i;
    }

    public final void clearPictureLongSide() {
        this.pictureLongSide_ = 0;
    }

    @Override
    public int getCaptureFrom() {
        return this.captureFrom_;
    }

    public final void setCaptureFrom(int i) {
        this.captureFrom_ = i;
    }

    public final void clearCaptureFrom() {
        this.captureFrom_ = 0;
    }

    @Override
    public boolean getHasFallback() {
        return this.hasFallback_;
    }

    public final void setHasFallback(boolean z) {
        this.hasFallback_ = z;
    }

    public final void clearHasFallback() {
        this.hasFallback_ = false;
    }

    @Override
    public float getFallbackExtension() {
        return this.fallbackExtension_;
    }

    public final void setFallbackExtension(float f) {
        this.fallbackExtension_ = f;
    }

    public final void clearFallbackExtension() {
        this.fallbackExtension_ = 0.0f;
    }

    @Override
    public int getErrorCode() {
        return this.errorCode_;
    }

    public final void setErrorCode(int i) {
        this.errorCode_ = i;
    }

    public final void clearErrorCode() {
        this.errorCode_ = 0;
    }

    @Override
    public boolean hasTakePictureStats() {
        return this.takePictureStats_ != null;
    }

    @Override
    public TakePictureStats getTakePictureStats() {
        return this.takePictureStats_ == null ? TakePictureStats.getDefaultInstance() : this.takePictureStats_;
    }

    public final void setTakePictureStats(TakePictureStats takePictureStats) {
        if (takePictureStats != null) {
            this.takePictureStats_ = takePictureStats;
            return;
        }
        throw new NullPointerException();
    }

    public final void setTakePictureStats(TakePictureStats.Builder builder) {
        this.takePictureStats_ = builder.build();
    }

    public final void mergeTakePictureStats(TakePictureStats takePictureStats) {
        if (takePictureStats != null) {
            TakePictureStats takePictureStats2 = this.takePictureStats_;
            if (takePictureStats2 == null || takePictureStats2 == TakePictureStats.getDefaultInstance()) {
                this.takePictureStats_ = takePictureStats;
            } else {
                this.takePictureStats_ = TakePictureStats.newBuilder(this.takePictureStats_).mergeFrom(takePictureStats).buildPartial();
            }
        } else {
            throw new NullPointerException();
        }
    }

    public final void clearTakePictureStats() {
        this.takePictureStats_ = null;
    }

    @Override
    public boolean hasCaptureImageProcessStats() {
        return this.captureImageProcessStats_ != null;
    }

    @Override
    public CaptureImageProcessStats getCaptureImageProcessStats() {
        return this.captureImageProcessStats_ == null ? CaptureImageProcessStats.getDefaultInstance() : this.captureImageProcessStats_;
    }

    public final void setCaptureImageProcessStats(CaptureImageProcessStats captureImageProcessStats) {
        if (captureImageProcessStats != null) {
            this.captureImageProcessStats_ = captureImageProcessStats;
            return;
        }
        throw new NullPointerException();
    }

    public final void setCaptureImageProcessStats(CaptureImageProcessStats.Builder builder) {
        this.captureImageProcessStats_ = builder.build();
    }

    public final void mergeCaptureImageProcessStats(CaptureImageProcessStats captureImageProcessStats) {
        if (captureImageProcessStats != null) {
            CaptureImageProcessStats captureImageProcessStats2 = this.captureImageProcessStats_;
            if (captureImageProcessStats2 == null || captureImageProcessStats2 == CaptureImageProcessStats.getDefaultInstance()) {
                this.captureImageProcessStats_ = captureImageProcessStats;
            } else {
                this.captureImageProcessStats_ = CaptureImageProcessStats.newBuilder(this.captureImageProcessStats_).mergeFrom(captureImageProcessStats).buildPartial();
            }
        } else {
            throw new NullPointerException();
        }
    }

    public final void clearCaptureImageProcessStats() {
        this.captureImageProcessStats_ = null;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CaptureImageStats();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000e\u0000\u0000\u0001\u012c\u000e\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0007\u0004\u0002\u0005\u0007\u0006\u0007\u0007\u000b\b\u000b\t\u000b\n\u0007\u000b\u0001d\u000b\u00c8\t\u012c\t", new Object[]{"width_", "height_", "takePictureEnabled_", "totalTimeMs_", "isBracketCaptured_", "useMagicFaceLongSide_", "isHigherHdCapture_", "pictureLongSide_", "captureFrom_", "hasFallback_", "fallbackExtension_", "errorCode_", "takePictureStats_", "captureImageProcessStats_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CaptureImageStats> parser = PARSER;
                if (parser == null) {
                    synchronized (CaptureImageStats.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<CaptureImageStats>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static CaptureImageStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CaptureImageStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        CaptureImageStats captureImageStats = new CaptureImageStats();
        DEFAULT_INSTANCE = captureImageStats;
        GeneratedMessageLite.registerDefaultInstance(CaptureImageStats.class, captureImageStats);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CaptureImageStats captureImageStats) {
        return DEFAULT_INSTANCE.createBuilder(captureImageStats);
    }

    public static CaptureImageStats parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static CaptureImageStats parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static CaptureImageStats parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static CaptureImageStats parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static CaptureImageStats parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CaptureImageStats parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CaptureImageStats parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CaptureImageStats parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CaptureImageStats parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static CaptureImageStats parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static CaptureImageStats parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static CaptureImageStats parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }
}
