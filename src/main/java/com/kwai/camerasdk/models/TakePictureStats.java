package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** Timings and settings of one still capture, reported to the camera stats. */
public final class TakePictureStats extends GeneratedMessageLite<TakePictureStats, TakePictureStats.Builder> implements TakePictureStatsOrBuilder {

    public static final TakePictureStats DEFAULT_INSTANCE;
    public static volatile Parser<TakePictureStats> PARSER;
    public static final int USE_YUV_OUTPUT_FOR_CAMERA2_TAKE_PICTURE_FIELD_NUMBER = 1;
    public static final int PICTURE_WIDTH_FIELD_NUMBER = 2;
    public static final int PICTURE_HEIGHT_FIELD_NUMBER = 3;
    public static final int TAKE_PICTURE_WITHOUT_EXIF_FIELD_NUMBER = 4;
    public static final int ZERO_SHUTTER_LAG_ENABLED_FIELD_NUMBER = 5;
    public static final int SYSTEM_TAKE_PICTURE_TIME_MS_FIELD_NUMBER = 6;
    public static final int DECODE_JPEG_PICTURE_TIME_MS_FIELD_NUMBER = 7;
    public static final int SYSTEM_TAKE_PICTURE_SUCCEED_FIELD_NUMBER = 8;
    public boolean useYuvOutputForCamera2TakePicture_;
    public int pictureWidth_;
    public int pictureHeight_;
    public boolean takePictureWithoutExif_;
    public boolean zeroShutterLagEnabled_;
    public long systemTakePictureTimeMs_;
    public long decodeJpegPictureTimeMs_;
    public boolean systemTakePictureSucceed_;

    public static final class Builder extends GeneratedMessageLite.Builder<TakePictureStats, Builder> implements TakePictureStatsOrBuilder {
        public Builder() {
            super(TakePictureStats.DEFAULT_INSTANCE);
        }

        @Override
        public boolean getUseYuvOutputForCamera2TakePicture() {
            return this.instance.getUseYuvOutputForCamera2TakePicture();
        }

        public Builder setUseYuvOutputForCamera2TakePicture(boolean value) {
            copyOnWrite();
            this.instance.setUseYuvOutputForCamera2TakePicture(value);
            return this;
        }

        public Builder clearUseYuvOutputForCamera2TakePicture() {
            copyOnWrite();
            this.instance.clearUseYuvOutputForCamera2TakePicture();
            return this;
        }

        @Override
        public int getPictureWidth() {
            return this.instance.getPictureWidth();
        }

        public Builder setPictureWidth(int value) {
            copyOnWrite();
            this.instance.setPictureWidth(value);
            return this;
        }

        public Builder clearPictureWidth() {
            copyOnWrite();
            this.instance.clearPictureWidth();
            return this;
        }

        @Override
        public int getPictureHeight() {
            return this.instance.getPictureHeight();
        }

        public Builder setPictureHeight(int value) {
            copyOnWrite();
            this.instance.setPictureHeight(value);
            return this;
        }

        public Builder clearPictureHeight() {
            copyOnWrite();
            this.instance.clearPictureHeight();
            return this;
        }

        @Override
        public boolean getTakePictureWithoutExif() {
            return this.instance.getTakePictureWithoutExif();
        }

        public Builder setTakePictureWithoutExif(boolean value) {
            copyOnWrite();
            this.instance.setTakePictureWithoutExif(value);
            return this;
        }

        public Builder clearTakePictureWithoutExif() {
            copyOnWrite();
            this.instance.clearTakePictureWithoutExif();
            return this;
        }

        @Override
        public boolean getZeroShutterLagEnabled() {
            return this.instance.getZeroShutterLagEnabled();
        }

        public Builder setZeroShutterLagEnabled(boolean value) {
            copyOnWrite();
            this.instance.setZeroShutterLagEnabled(value);
            return this;
        }

        public Builder clearZeroShutterLagEnabled() {
            copyOnWrite();
            this.instance.clearZeroShutterLagEnabled();
            return this;
        }

        @Override
        public long getSystemTakePictureTimeMs() {
            return this.instance.getSystemTakePictureTimeMs();
        }

        public Builder setSystemTakePictureTimeMs(long value) {
            copyOnWrite();
            this.instance.setSystemTakePictureTimeMs(value);
            return this;
        }

        public Builder clearSystemTakePictureTimeMs() {
            copyOnWrite();
            this.instance.clearSystemTakePictureTimeMs();
            return this;
        }

        @Override
        public long getDecodeJpegPictureTimeMs() {
            return this.instance.getDecodeJpegPictureTimeMs();
        }

        public Builder setDecodeJpegPictureTimeMs(long value) {
            copyOnWrite();
            this.instance.setDecodeJpegPictureTimeMs(value);
            return this;
        }

        public Builder clearDecodeJpegPictureTimeMs() {
            copyOnWrite();
            this.instance.clearDecodeJpegPictureTimeMs();
            return this;
        }

        @Override
        public boolean getSystemTakePictureSucceed() {
            return this.instance.getSystemTakePictureSucceed();
        }

        public Builder setSystemTakePictureSucceed(boolean value) {
            copyOnWrite();
            this.instance.setSystemTakePictureSucceed(value);
            return this;
        }

        public Builder clearSystemTakePictureSucceed() {
            copyOnWrite();
            this.instance.clearSystemTakePictureSucceed();
            return this;
        }
    }

    @Override
    public boolean getUseYuvOutputForCamera2TakePicture() {
        return this.useYuvOutputForCamera2TakePicture_;
    }

    public final void setUseYuvOutputForCamera2TakePicture(boolean value) {
        this.useYuvOutputForCamera2TakePicture_ = value;
    }

    public final void clearUseYuvOutputForCamera2TakePicture() {
        this.useYuvOutputForCamera2TakePicture_ = false;
    }

    @Override
    public int getPictureWidth() {
        return this.pictureWidth_;
    }

    public final void setPictureWidth(int value) {
        this.pictureWidth_ = value;
    }

    public final void clearPictureWidth() {
        this.pictureWidth_ = 0;
    }

    @Override
    public int getPictureHeight() {
        return this.pictureHeight_;
    }

    public final void setPictureHeight(int value) {
        this.pictureHeight_ = value;
    }

    public final void clearPictureHeight() {
        this.pictureHeight_ = 0;
    }

    @Override
    public boolean getTakePictureWithoutExif() {
        return this.takePictureWithoutExif_;
    }

    public final void setTakePictureWithoutExif(boolean value) {
        this.takePictureWithoutExif_ = value;
    }

    public final void clearTakePictureWithoutExif() {
        this.takePictureWithoutExif_ = false;
    }

    @Override
    public boolean getZeroShutterLagEnabled() {
        return this.zeroShutterLagEnabled_;
    }

    public final void setZeroShutterLagEnabled(boolean value) {
        this.zeroShutterLagEnabled_ = value;
    }

    public final void clearZeroShutterLagEnabled() {
        this.zeroShutterLagEnabled_ = false;
    }

    @Override
    public long getSystemTakePictureTimeMs() {
        return this.systemTakePictureTimeMs_;
    }

    public final void setSystemTakePictureTimeMs(long value) {
        this.systemTakePictureTimeMs_ = value;
    }

    public final void clearSystemTakePictureTimeMs() {
        this.systemTakePictureTimeMs_ = 0L;
    }

    @Override
    public long getDecodeJpegPictureTimeMs() {
        return this.decodeJpegPictureTimeMs_;
    }

    public final void setDecodeJpegPictureTimeMs(long value) {
        this.decodeJpegPictureTimeMs_ = value;
    }

    public final void clearDecodeJpegPictureTimeMs() {
        this.decodeJpegPictureTimeMs_ = 0L;
    }

    @Override
    public boolean getSystemTakePictureSucceed() {
        return this.systemTakePictureSucceed_;
    }

    public final void setSystemTakePictureSucceed(boolean value) {
        this.systemTakePictureSucceed_ = value;
    }

    public final void clearSystemTakePictureSucceed() {
        this.systemTakePictureSucceed_ = false;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TakePictureStats();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0008\u0000\u0000\u0001\u0008\u0008\u0000\u0000\u0000\u0001\u0007\u0002\u0004\u0003\u0004\u0004\u0007\u0005\u0007\u0006\u0002\u0007\u0002\u0008\u0007", new Object[]{"useYuvOutputForCamera2TakePicture_", "pictureWidth_", "pictureHeight_", "takePictureWithoutExif_", "zeroShutterLagEnabled_", "systemTakePictureTimeMs_", "decodeJpegPictureTimeMs_", "systemTakePictureSucceed_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TakePictureStats> parser = PARSER;
                if (parser == null) {
                    synchronized (TakePictureStats.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<TakePictureStats>(DEFAULT_INSTANCE);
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

    static {
        TakePictureStats instance = new TakePictureStats();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(TakePictureStats.class, instance);
    }

    public static TakePictureStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TakePictureStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TakePictureStats prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TakePictureStats parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TakePictureStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
}
